/*
 * Shows the drawing photos of one document as a list. onCreate reads the document id from the
 * launching intent, sets up the toolbar and a vertical RecyclerView, then asks the server for the
 * photos at the large image size. The request runs asynchronously through Retrofit. When a
 * successful response arrives, a new adapter is built around the returned list and attached, and
 * tapping a row opens the comment details screen with that row's drawing. Unsuccessful responses
 * and failures are only logged, so the list stays empty.
 */
package rs.torlabex.closeout.ui.activities.photo_details;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.document_drawings.DocumentDrawing;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.ui.activities.comment_details.CommentDetailsActivity;
import rs.torlabex.closeout.ui.adapters.PhotoDetailsAdapter;
import rs.torlabex.closeout.ui.listener.CustomItemClickListener;
import rs.torlabex.closeout.utils.Constants;

public class PhotoDetailsActivity extends AppCompatActivity {

    private static final String TAG = "Class " + PhotoDetailsActivity.class.getSimpleName();
    private Long documentId;
    private RecyclerView mPhotoDetailsRecyclerView;
    private PhotoDetailsAdapter mPhotoDetailsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_details);

        Toolbar toolbar = findViewById(R.id.tool_toolbar_photo_details);
        TextView mTitleToolbarTv = toolbar.findViewById(R.id.title_toolbar_tv);
        mTitleToolbarTv.setText(R.string.photo_details);
        toolbar.setNavigationIcon(R.drawable.m_back_arrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow acts like the system back button and closes this
                // screen.
                onBackPressed();
            }
        });

        // getExtras is null when the activity was started without extras, and documentId then
        // stays null; if extras exist but lack the key, getLong yields 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            documentId = extras.getLong("documentId");
        }

        mPhotoDetailsRecyclerView = findViewById(R.id.photo_details_recycler_view);
        mPhotoDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that content changes never resize the view itself, so it can skip
        // a relayout of its parent.
        mPhotoDetailsRecyclerView.setHasFixedSize(true);

        // Runs once per creation, so a configuration change that recreates the activity fetches
        // the list again.
        getDrawingPhotosList(documentId, Constants.ImageSize.LARGE);

    }

    private void getDrawingPhotosList(Long documentId, String imageSize){

        // Null when no user token has been stored; the request is still built and sent with it.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);

        Call<List<DocumentDrawing>> call = HttpClient.getInstance().getUserClient()
                .getDrawingPhotosList(token, documentId, imageSize);

        // This check only logs whether a token was found and does not stop the request below.
        if(token == null){
            Log.d(TAG, "Token is null");
        }else{
            Log.d(TAG, "Token is not null");
        }

        // enqueue sends the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so views can be touched inside them.
        call.enqueue(new Callback<List<DocumentDrawing>>() {
            @Override
            public void onResponse(Call<List<DocumentDrawing>> call, Response<List<DocumentDrawing>> response) {
                Log.d(TAG, "onResponse");
                if(response.isSuccessful()){
                    Log.d(TAG, "Getting data: SUCCESS!");
                    // Kept final so the click listener below can index the same list the adapter
                    // displays.
                    final List<DocumentDrawing> documentDrawings = response.body();
                    mPhotoDetailsAdapter = new PhotoDetailsAdapter(
                            getApplicationContext(),
                            (ArrayList<DocumentDrawing>) documentDrawings,
                            new CustomItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {

                            // position comes from the adapter built on this same list, so each row
                            // maps to the drawing at that index.
                            DocumentDrawing document = documentDrawings.get(position);
                            Intent intent = new Intent(PhotoDetailsActivity.this,
                                    CommentDetailsActivity.class);
                            // The whole drawing travels as an intent extra, so
                            // CommentDetailsActivity reads it under the key "documentDrawing".
                            intent.putExtra("documentDrawing", document);
                            startActivity(intent);

                        }
                    });
                    // Every successful response replaces any adapter set before.
                    mPhotoDetailsRecyclerView.setAdapter(mPhotoDetailsAdapter);
                    mPhotoDetailsAdapter.notifyDataSetChanged();
                }else{
                    Log.d(TAG, "Getting data: NOT SUCCESS!");
                }
            }

            @Override
            public void onFailure(Call<List<DocumentDrawing>> call, Throwable t) {
                Log.d(TAG, "onFailure");
            }
        });
    }

}
