/*
 * Shows one flag history entry on its own screen: the author, the date, an action icon and the
 * full comment text. Callers build the launching intent with createIntent, and onCreate reads back
 * the same four extra keys.
 */
package rs.torlabex.closeout.ui.fragments.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import java.util.Objects;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.ActivityFlagHistoryDescriptionBinding;
import rs.torlabex.closeout.ui.BaseActivity;

public class FlagHistoryDescriptionActivity extends BaseActivity {

    private View ongoingVideoCallView;

    /**
     * status carries the entry's action code, which onCreate maps to an icon; the date string is
     * shown exactly as given.
     */
    public static Intent createIntent(Context context, String commenter, String comment, String date, String status) {
        Intent intent = new Intent(context, FlagHistoryDescriptionActivity.class);
        intent.putExtra("commenter", commenter);
        intent.putExtra("comment", comment);
        intent.putExtra("date", date);
        intent.putExtra("status", status);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFlagHistoryDescriptionBinding binding = ActivityFlagHistoryDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.btnClose.setOnClickListener(v -> onBackPressed());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        String comment = getIntent().getStringExtra("comment");
        String commenter = getIntent().getStringExtra("commenter");
        String date = getIntent().getStringExtra("date");
        // A missing status extra throws here at launch instead of inside the switch; the other
        // three extras may be null.
        String status = Objects.requireNonNull(getIntent().getStringExtra("status"));

        // Same mapping as the list rows: ADD gives blue, REMOVE gives gray, anything else leaves
        // no icon.
        switch (status) {
            case "ADD":
                binding.status.imgStatusIcon.setImageResource(R.drawable.flag_circle_blue);
                break;
            case "REMOVE":
                binding.status.imgStatusIcon.setImageResource(R.drawable.flag_circle_gray);
                break;
            default:
                binding.status.imgStatusIcon.setImageDrawable(null);
                break;
        }


        // Lets a long comment scroll inside the text view instead of being cut off.
        binding.tvComment.setMovementMethod(new ScrollingMovementMethod());

        // A null or empty comment shows a fixed placeholder string and no comment icon.
        if (comment == null || comment.isEmpty()) {
            binding.status.imgCommentIcon.setImageDrawable(null);
            binding.tvComment.setText(R.string.there_is_no_comment);
        } else {
            binding.tvComment.setText(comment);
            binding.status.imgCommentIcon.setImageResource(R.drawable.ic_new_comment);
        }

        binding.status.tvName.setText(commenter);
        binding.status.tvName.setTextColor(getResources().getColor(R.color.blue));
        binding.status.tvDate.setText(date);
    }

    /**
     * Returns the view found in onCreate; it is null before onCreate has run.
     */
    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }
}
