/*
 * Shows one DocumentDrawing passed in as the "documentDrawing" parcelable extra. A RecyclerView
 * adapter is built from the drawing. Its Base64 image is decoded into a bitmap for a zoomable
 * preview. Its comment section is shown only when the comment is non-empty. Without the extra, the
 * adapter receives null and the preview and comment views keep their layout defaults.
 */
package rs.torlabex.closeout.ui.activities.comment_details;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.document_drawings.DocumentDrawing;
import rs.torlabex.closeout.ui.adapters.CommentDetailsAdapter;

public class CommentDetailsActivity extends AppCompatActivity {

    private static final String TAG = "Class " + CommentDetailsActivity.class.getSimpleName();
    private DocumentDrawing mDocumentDrawing;
    private RecyclerView mPhotoDetailsRecyclerView;
    private CommentDetailsAdapter mCommentDetailsAdapter;
    private MaterialTextView mComment;
    private SubsamplingScaleImageView photoPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_details);

        Toolbar toolbar = findViewById(R.id.tool_toolbar_comment_details);
        TextView tv_title = toolbar.findViewById(R.id.title_toolbar_tv);
        tv_title.setText(R.string.comment_details);
        toolbar.setNavigationIcon(R.drawable.m_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the toolbar arrow through onBackPressed so it behaves exactly like the
                // system back button.
                onBackPressed();
            }
        });

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            // The key must match the one the launching code used; a missing key leaves
            // mDocumentDrawing null.
            mDocumentDrawing = extras.getParcelable("documentDrawing");
        }

        //Recycler view config
        mPhotoDetailsRecyclerView = findViewById(R.id.comment_details_recycler_view);
        mPhotoDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip re-measuring itself.
        mPhotoDetailsRecyclerView.setHasFixedSize(true);
        // The adapter gets the application context rather than this activity, together with the
        // possibly null drawing.
        mCommentDetailsAdapter = new CommentDetailsAdapter(getApplicationContext(), mDocumentDrawing);
        mPhotoDetailsRecyclerView.setAdapter(mCommentDetailsAdapter);

        mCommentDetailsAdapter.notifyDataSetChanged();

        mComment = findViewById(R.id.comment);

        photoPreview = findViewById(R.id.imv_photo_preview);
        // In this library a scale of 1 maps one image pixel to one screen pixel, so 15 lets each
        // image pixel grow to 15 by 15 screen pixels.
        photoPreview.setMaxScale(15);

        if(mDocumentDrawing != null){

            // Stays null when there is no image string or decoding throws, which skips bitmap
            // decoding below.
            byte[] bytes=null;
            // Flag 0 is Base64.DEFAULT. The whole image is decoded into memory at once. A missing,
            // malformed or undecodable image leaves the preview empty.
            if (mDocumentDrawing.getStringImageBytes() != null) {
                try {
                    bytes = Base64.decode(mDocumentDrawing.getStringImageBytes(), 0);
                } catch (IllegalArgumentException e) {
                    bytes = null;
                }
            }

            // The null check avoids reading bytes.length when decoding failed; decodeByteArray
            // itself returns null for data that is not an image.
            Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            if (bitmap != null) {
                photoPreview.setImage(ImageSource.bitmap(bitmap));
            }

            // Null and empty comments hide the section; a comment of only spaces is not empty and
            // is shown.
            if(mDocumentDrawing.getComment() != null && !mDocumentDrawing.getComment().isEmpty()){
                findViewById(R.id.desc_ll).setVisibility(View.VISIBLE);
                mComment.setText(mDocumentDrawing.getComment());
            }else {
                findViewById(R.id.desc_ll).setVisibility(View.GONE);
            }
        }
    }
}
