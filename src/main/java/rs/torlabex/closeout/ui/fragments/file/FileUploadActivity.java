/*
 * Previews a file that already sits at a local path and sends it with an optional comment. The
 * name is shown without its extension beside a coloured extension badge, and tapping the file
 * opens it in another app. Send reads the whole file into memory, builds a FileUploadModel with
 * the template and location ids, comment and name, and passes it to FileUploadViewModel, whose
 * status LiveData shows and hides a progress dialog. The local file is treated as disposable: it
 * is deleted on cancel, on a successful upload and when the activity pauses while finishing, and
 * onResume closes the screen if the file has vanished.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.sync.SyncService;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class FileUploadActivity extends BaseActivity {
    /**
     * Shared by the click handlers and the lifecycle callbacks, and set in onCreate before any of
     * them can run.
     */
    private File file;
    private TextView tvExtension;
    private View ongoingVideoCallView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_upload);

        FileUploadViewModel viewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        TimeZoneHelper timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();
        viewModel.inject(new FileRepository(timeZoneHelper, new SchedulersImpl(), HttpClient.getInstance().getUserClient()), new SyncService.SyncGoogleAnalytics());
        // Setting Toolbar
        Toolbar toolbar = findViewById(R.id.toolbar_file_upload_activity);
        TextView tvTitle = toolbar.findViewById(R.id.tv_title_file_upload_activity);
        tvTitle.setText(getString(R.string.file));
        toolbar.setNavigationIcon(R.drawable.m_back_arrow);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        tvExtension = findViewById(R.id.tv_file_extension);
        TextView tvName = findViewById(R.id.tv_file_name);

        // These literal keys must match the ones the launching code writes. A missing template or
        // location id becomes -1.
        String filePath = getIntent().getStringExtra("file-path");
        String fileName = getIntent().getStringExtra("file-name");
        long templateId = getIntent().getLongExtra("template-id", -1L);
        long locationId = getIntent().getLongExtra("location-id", -1L);
        // Upper-cased so that the case labels in showFileExtension match, for example "scan.jpg"
        // gives "JPG".
        String fileExtension = FilenameUtils.getExtension(fileName).toUpperCase(Locale.ENGLISH);
        showFileExtension(fileExtension);
        tvExtension.setText(fileExtension);
        // Only the last extension is removed: "report.final.pdf" shows as "report.final".
        tvName.setText(FilenameUtils.removeExtension(fileName));

        file = new File(filePath);

        findViewById(R.id.file_container_file_upload).setOnClickListener(view -> {
            try {
                Common.openFile(this, file);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
            }
        });

        // Not cancelable and indeterminate, so the user cannot dismiss it mid-upload. Only the
        // status observer below shows and hides it.
        ProgressDialog progressDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait, uploading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);

        EditText editText = findViewById(R.id.edit_text_file_upload);

        Button btnCancel = findViewById(R.id.button_file_upload_cancel);
        btnCancel.setOnClickListener(view -> {
            // Cancelling discards the local copy before closing, just as a finishing onPause
            // would.
            file.delete();
            finish();
        });

        Button btnSend = findViewById(R.id.button_file_upload_send);
        btnSend.setOnClickListener(view -> {
            byte[] content;

            try {
                // The whole file is loaded into memory. If it is gone from disk, the user is told
                // and the screen closes without sending.
                content = FileUtils.readFileToByteArray(file);
            } catch (IOException e) {
                Log.e(FileUploadActivity.class.getSimpleName(), "Failed to convert file to byte array.", e);
                Toast.makeText(this, "Selected file doesn't exist on the disk anymore.", Toast.LENGTH_LONG).show();
                finish();
                return;
            }

            String comment = editText.getText().toString();
            String authToken = App.sSharedPreferences.getString("loggedUserToken", null);

            // The token is null when none is stored and is passed on as is.
            viewModel.uploadDocument(authToken, new FileUploadModel(content, templateId, locationId, comment, fileName));
        });

        viewModel.getErrorMessage().observe(this, message -> Toast.makeText(FileUploadActivity.this, message, Toast.LENGTH_LONG).show());
        // LOADING shows the dialog. ERROR only hides it and keeps the file, so Send can be pressed
        // again. SUCCESS deletes the file and closes the screen.
        viewModel.getStatus().observe(this, status -> {
            switch (status) {
                case ERROR:
                    progressDialog.dismiss();
                    break;
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    progressDialog.dismiss();
                    file.delete();
                    Toast.makeText(FileUploadActivity.this, "File successfully uploaded.", Toast.LENGTH_LONG).show();
                    finish();
                    break;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so a path that does not exist closes the screen at once.
        // It also catches a file removed while another app was in front.
        if (!file.exists())
            finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing separates a real exit from a pause such as opening the file in a viewer,
        // where the file must survive.
        if (isFinishing())
            file.delete();
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }

    /**
     * This palette differs from the status screen's, and XLSX and JPEG are not listed here, so
     * they get the default black.
     */
    private void showFileExtension(String extension) {
        switch (extension) {
            case "PDF":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.red2));
                break;
            case "DOC":
            case "DOCX":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.science_blue));
                break;
            case "XLS":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.japanese_laurel));
                break;
            case "JPG":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.flamingo));
                break;
            case "PNG":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.caribbean_green));
                break;
            case "CSV":
                tvExtension.setBackgroundColor(getResources().getColor(R.color.blue_marguerite));
                break;
            default:
                tvExtension.setBackgroundColor(getResources().getColor(R.color.black3));
        }
        tvExtension.setText(extension);
    }
}
