/*
 * Shows a project's name and its tags as a read-only list in a dialog with a close button.
 * newInstance stores both values in the fragment arguments and onCreateDialog reads them back, so
 * the values survive fragment recreation only when the dialog is built through newInstance.
 */
package rs.torlabex.closeout.ui.fragments.project;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.TagsListDialogBinding;

public class TagsDialog extends DialogFragment {

    public static TagsDialog newInstance(final ArrayList<String> tags, final String projectName) {
        final TagsDialog dialog = new TagsDialog();
        final Bundle extras = new Bundle();
        extras.putStringArrayList("tags", tags);
        extras.putString("projectName", projectName);
        dialog.setArguments(extras);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        //getting extras
        final List<String> tags = requireArguments().getStringArrayList("tags");
        // Both values come from newInstance, and the tag list below is used without a null check.
        final String projectName = requireArguments().getString("projectName");
        //binding
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(
                requireContext(), R.style.CustomMaterialAlertDialog
        );
        final TagsListDialogBinding binding = TagsListDialogBinding.inflate(LayoutInflater.from(requireContext()));
        final Dialog dialog = alertDialogBuilder.setView(binding.getRoot())
                .create();
        // A transparent window lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        binding.tvProjectName.setText(projectName);

        //close dialog
        binding.btnClose.setOnClickListener(view -> dialog.dismiss());

        //adding textviews to list
        for (int i=0; i < tags.size(); i++){
            // Adds one text row per tag, with a 1dp divider after every row except the last; three
            // tags, for example, add three rows and two dividers.
            TextView textView = new TextView(requireContext());
            textView.setText(tags.get(i));
            textView.setTextSize(13);
            textView.setTextColor(getResources().getColor(R.color.black2));
            // Adds 15dp of padding above and below each row.
            textView.setPadding(0,dpToPx(15f), 0, dpToPx(15f));
            binding.llTagsTextViews.addView(textView);
            if(i != tags.size() -1) {
                View line = new View(requireContext());
                line.setBackgroundColor(getResources().getColor(R.color.gray4));
                line.setMinimumHeight(dpToPx(1f));
                binding.llTagsTextViews.addView(line);
            }
        }

        return dialog;
    }

    /**
     * Converts dp to pixels using the screen density and truncates the result: 15dp gives 30px at
     * density 2.0 and 22px at density 1.5.
     */
    private int dpToPx(final float dp){
        return (int)(dp * getResources().getDisplayMetrics().density);
    }
}
