/*
 * Shows one document's status details taken from intent extras: its name and coloured extension
 * badge, status icon, date, commenter, and either its comment or its rejection reason.
 * createIntent writes the extras under the same keys that onCreate reads. The download icon goes
 * through FileDetailsViewModel, which is given a FileRepository, and the downloaded file is opened
 * with Common.openFile when the view model's LiveData emits it. For a rejected document the upload
 * button opens the system document picker, and the picker's result is passed with the template and
 * location ids to Common.onFilePickerResult.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import java.util.Locale;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.databinding.NewActivityFileStatusDescriptionBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.TimeZoneHelper;

public class FileStatusDescriptionActivity extends BaseActivity {
    /**
     * These keys connect createIntent to onCreate. If a key changes on only one side, the value is
     * read back as its default (-1 or null).
     */
    private static final String EXTRA_TEMPLATE_ID = "template-id";
    private static final String EXTRA_LOCATION_ID = "location-id";
    private static final String EXTRA_COMMENTER = "commenter";
    private static final String EXTRA_COMMENT = "comment";
    private static final String EXTRA_FILE_NAME = "file-name";
    private static final String EXTRA_UPDATE_DATE = "update-date";
    private static final String EXTRA_FILE_STATUS = "file-status";
    private static final String EXTRA_ALFRESCO_DOCUMENT_ID = "alfresco-id";
    private static final String EXTRA_REJECT_REASON = "reject-reason";
    private static final String EXTRA_LOCATION_STATUS = "location-status";
    private static final String EXTRA_ACCESS_PRIVILEGES = "access-privileges";


    private NewActivityFileStatusDescriptionBinding binding;
    /**
     * Kept as fields because onActivityResult needs them after the picker returns, long after
     * onCreate.
     */
    private long templateId, locationId;
    private View ongoingVideoCallView;

    /**
     * rejectReason is stored as a Parcelable and read back with getParcelableExtra, while
     * accessPrivileges travels as a string and is parsed back in onCreate.
     */
    public static Intent createIntent(Context context, long templateId, long locationId, String commenter, String comment, String fileName, String date, String fileStatus, long alfrescoDocumentId, RejectReasons rejectReason, String locationStatus, String accessPrivileges) {
        Intent intent = new Intent(context, FileStatusDescriptionActivity.class);
        intent.putExtra(EXTRA_TEMPLATE_ID, templateId);
        intent.putExtra(EXTRA_LOCATION_ID, locationId);
        intent.putExtra(EXTRA_COMMENTER, commenter);
        intent.putExtra(EXTRA_COMMENT, comment);
        intent.putExtra(EXTRA_FILE_NAME, fileName);
        intent.putExtra(EXTRA_UPDATE_DATE, date);
        intent.putExtra(EXTRA_FILE_STATUS, fileStatus);
        intent.putExtra(EXTRA_ALFRESCO_DOCUMENT_ID, alfrescoDocumentId);
        intent.putExtra(EXTRA_REJECT_REASON, rejectReason);
        intent.putExtra(EXTRA_LOCATION_STATUS, locationStatus);
        intent.putExtra(EXTRA_ACCESS_PRIVILEGES, accessPrivileges);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityFileStatusDescriptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The view model receives its repositories before any observer is attached at the end of
        // onCreate.
        FileDetailsViewModel viewModel = ViewModelProviders.of(this).get(FileDetailsViewModel.class);
        FileRejectReasonsRepository fileRejectReasonsRepo = ((App) getApplication()).appContainer.getFileRejectReasonsRepository();
        TimeZoneHelper timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();
        viewModel.inject(new FileRepository(timeZoneHelper, new SchedulersImpl(), HttpClient.getInstance().getUserClient()), fileRejectReasonsRepo);
        // The token is null when none is stored, and it is passed on to the download unchanged.
        String authToken = App.sSharedPreferences.getString("loggedUserToken", null);

        templateId = getIntent().getLongExtra(EXTRA_TEMPLATE_ID, -1L);
        locationId = getIntent().getLongExtra(EXTRA_LOCATION_ID, -1L);
        String commenter = getIntent().getStringExtra(EXTRA_COMMENTER);
        String comment = getIntent().getStringExtra(EXTRA_COMMENT);
        String name = getIntent().getStringExtra(EXTRA_FILE_NAME);
        // getExtension takes the text after the last dot, so "plan.v2.pdf" gives "PDF". A name
        // with no dot gives an empty string, which picks the default badge colour.
        String fileExtension = FilenameUtils.getExtension(name).toUpperCase(Locale.ENGLISH);
        String updateDate = getIntent().getStringExtra(EXTRA_UPDATE_DATE);
        String fileStatus = getIntent().getStringExtra(EXTRA_FILE_STATUS);
        long alfrescoDocumentId = getIntent().getLongExtra(EXTRA_ALFRESCO_DOCUMENT_ID, -1L);
        RejectReasons rejectReason = getIntent().getParcelableExtra(EXTRA_REJECT_REASON);
        String locationStatus = getIntent().getStringExtra(EXTRA_LOCATION_STATUS);
        AccessPrivileges accessPrivileges = AccessPrivileges.valueOfOrNull(getIntent().getStringExtra(EXTRA_ACCESS_PRIVILEGES));

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);

        binding.tvFileDetailsFileName.setText(name);
        binding.tvFileDetailsExtension.setText(fileExtension);
        setExtensionBackgroundColor(fileExtension);
        binding.imgFileDetailsDownload.setOnClickListener(new FileStatusDescriptionOnClickListener(viewModel, authToken, alfrescoDocumentId, name));

        // Upload starts hidden unless the status is REJECTED, and the REJECTED case of the switch
        // below makes the final choice from the access privileges.
        final boolean isRejected = "REJECTED".equals(fileStatus);
        if (!isRejected) {
            binding.btnUpload.setVisibility(View.GONE);
        }

        // A closed or suspended location only shows a toast. Otherwise the system picker opens for
        // any openable file type.
        binding.btnUpload.setOnClickListener(v -> {
            if ("CLOSED".equals(locationStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
            } else if ("SUSPENDED".equals(locationStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                // This request code comes back unchanged through onActivityResult to
                // Common.onFilePickerResult.
                startActivityForResult(intent, 191);
            }
        });

        // A missing status extra throws here, during onCreate.
        switch (Objects.requireNonNull(fileStatus)) {
            case "INITIAL":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_pending);
                break;
            case "ACCEPTED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_accepted);
                break;
            case "REJECTED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_rejected);
                // Only EASY hides upload for a rejected document. A null privilege is not EASY, so
                // it shows the button.
                if (accessPrivileges != AccessPrivileges.EASY) {
                    binding.btnUpload.setVisibility(View.VISIBLE);
                } else {
                    binding.btnUpload.setVisibility(View.GONE);
                }
                break;
            case "NOT-NEEDED":
                binding.status.imgStatusIcon.setImageResource(R.drawable.ic_status_history_not_needed);
                break;
            // An unknown status clears the icon instead of keeping the layout's default image.
            default:
                binding.status.imgStatusIcon.setImageDrawable(null);
        }
        binding.status.tvDate.setText(updateDate);
        binding.status.tvName.setTextColor(getResources().getColor(R.color.blue));
        binding.status.tvName.setText(commenter);
        // The comment icon appears when there is a reject reason or a non-empty comment. For
        // example, a reason with no comment still shows it. The non-short-circuit & evaluates both
        // sides, which changes nothing here because neither side has an effect.
        if (rejectReason == null & (comment == null || comment.isEmpty())) {
            binding.status.imgCommentIcon.setImageDrawable(null);
        } else {
            binding.status.imgCommentIcon.setImageResource(R.drawable.ic_new_comment);
        }

        String titleString = getString(R.string.comment_pascal_case);
        String shownComment;
        String thereIsNoComment = getString(R.string.there_is_no_comment);
        // The title defaults to the generic comment label. A reason named OTHER uses the
        // rejected-reason label, and any other reason shows its own description.
        if (rejectReason != null) {
            if ("OTHER".equals(rejectReason.getName())) {
                titleString = getString(R.string.rejected_reason);
            } else {
                titleString = rejectReason.getDescription();
            }
        }
        if (comment == null || comment.isEmpty()) {
            shownComment = thereIsNoComment;
        } else {
            shownComment = comment;
        }
        binding.tvTitle.setText(titleString);
        // Matches on text, so a real comment identical to the placeholder string is also shown in
        // gray.
        if (shownComment.equals(getString(R.string.there_is_no_comment))) {
            binding.tvComment.setTextColor(getResources().getColor(R.color.gray3));
        } else {
            binding.tvComment.setTextColor(getResources().getColor(R.color.black3));
        }
        // Lets a long comment scroll inside the text view instead of being cut off.
        binding.tvComment.setMovementMethod(new ScrollingMovementMethod());
        binding.tvComment.setText(shownComment);

        // Each emitted file is opened in an external app, and if no app handles its type a toast
        // appears instead of a crash.
        viewModel.getDownloadedFile().observe(this, file -> {
            try {
                Common.openFile(this, file);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
            }
        });
        viewModel.getErrorMessage().observe(this, message -> Toast.makeText(FileStatusDescriptionActivity.this, message, Toast.LENGTH_SHORT).show());
        viewModel.isLoading().observe(this, binding.loadingView::setLoading);
    }

    /**
     * The download button's click: downloads the document into the downloads folder. Called by
     * FileStatusDescriptionOnClickListener.
     */
    static void downloadDocument(FileDetailsViewModel viewModel, String token, long documentId, String fileName, View view) {
        // The target is Constants.PATH_TO_DOWNLOAD_DOCUMENTS, so FileRepository's
        // outside-directory check compares the file name against that folder.
        viewModel.downloadDocument(token, documentId, fileName, Constants.PATH_TO_DOWNLOAD_DOCUMENTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, and Common is given the request code to decide whether the
        // result is a picker result.
        Common.onFilePickerResult(this, templateId, locationId, requestCode, resultCode, data);
    }

    /**
     * Receives the upper-cased extension, which is why the case labels are upper-case. Anything
     * unlisted, including the empty extension, gets gray.
     */
    private void setExtensionBackgroundColor(String fileExtension) {
        switch (fileExtension) {
            case "PDF":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.red2));
                break;
            case "DOC":
            case "DOCX":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.blue2));
                break;
            case "XLS":
            case "XLSX":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.green2));
                break;
            case "JPG":
            case "JPEG":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.orange));
                break;
            case "PNG":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.purple2));
                break;
            case "CSV":
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.blue3));
                break;
            default:
                binding.tvFileDetailsExtension.setBackgroundColor(getResources().getColor(R.color.gray2));
        }
    }

    @Override
    public View getOngoingVideoCallView() {
        // The view looked up in onCreate, which is null before onCreate runs or if the layout
        // lacks that id.
        return ongoingVideoCallView;
    }
}
