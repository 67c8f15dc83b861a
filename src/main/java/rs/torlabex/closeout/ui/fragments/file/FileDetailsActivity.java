/*
 * Shows one file of a location's document checklist, with its status counters, its status history
 * and buttons to accept, reject, mark as not needed or download it. onCreate reads the location,
 * document and file data from the launching intent, draws the file once, asks the view model for
 * the history and the reject reasons, and wires the buttons and LiveData observers. Each status
 * change succeeds through a status observer, which reloads the history and clears the comment.
 * Between onResume and onPause a subscription to DataUpdater feeds pushed notifications into the
 * consumer, which updates fileInfo in place and redraws it. Rejecting goes through
 * RejectDialogFragment, which calls back into onRejectReasonConfirm.
 */
package rs.torlabex.closeout.ui.fragments.file;

import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.status_update.UpdateStatus;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.databinding.NewActivityFileDetailsBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.AccessPrivileges;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.adapters.StatusHistoryAdapter;
import rs.torlabex.closeout.ui.fragments.dialog.RejectDialogFragment;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.Status;
import rs.torlabex.closeout.utils.TimeZoneHelper;

/**
 * Implements the dialog's confirm listener so that the chosen reject reason comes back here and is
 * turned into a reject request.
 */
public class FileDetailsActivity extends BaseActivity
        implements RejectDialogFragment.OnRejectReasonConfirmListener {

    private NewActivityFileDetailsBinding binding;
    private FileDetailsViewModel viewModel;

    /**
     * Null until the view model's reject reasons observer delivers a list; onButtonRejectClick and
     * getReasonName both read it.
     */
    private List<RejectReasons> rejectReasons;
    /**
     * Built on the first reject tap from the reasons known at that moment, then reused, so reasons
     * fetched later do not change its options.
     */
    private RejectDialogFragment rejectDialog;

    /**
     * Holds the notification subscription; it is filled in onResume and cleared in onPause, so
     * updates reach the screen only while it is in the foreground.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private View ongoingVideoCallView;

    /**
     * Set from the intent with -1 as the default; the consumer compares incoming notifications
     * against it, and each status request sends it.
     */
    private long locationId;
    private long documentId;
    /**
     * Parceled from the intent and then changed in place by the consumer; its id is sent as the
     * template id of every status request.
     */
    private TemplateTree fileInfo;
    /**
     * Read from shared preferences and passed to every view model call; it can be null when
     * nothing is stored under that key.
     */
    private String token;

    /**
     * Updates the counters and status of the shown file whenever a notification
     * arrives for this location and this file.
     */
    private final Consumer<Data> consumer = data -> {
        if (data == null) {
            return;
        }

        try {
            Location location = data.getLocation();
            if (location == null) {
                return;
            }

            List<DocumentTemplatePathItem> path = data.getDocumentTemplatePath();
            if (path == null) {
                return;
            }

            if (path.isEmpty()) {
                return;
            }

            // Only the last entry of the template path is the file itself; earlier entries are its
            // parent folders, so a non-leaf last entry means the notification concerns a folder.
            DocumentTemplatePathItem pathItem = path.get(path.size() - 1);
            if (!pathItem.isLeaf()) {
                return;
            }

            // Both IDs are narrowed to int before the comparison, so a location id of 42 in the
            // notification matches a locationId of 42L, while a notification for any other
            // location or file is ignored.
            if (location.getId().intValue() != locationId
                    || pathItem.getId().intValue() != fileInfo.getId().longValue()
            ) {
                return;
            }

            // The notification's counters are ints and are widened to long to fit the model; for
            // example, an empty count of 3 becomes 3L and is then shown by renderFileInfo.
            fileInfo.getInfo().setEmpty((long) pathItem.getInfo().getEmpty().intValue());
            fileInfo.getInfo().setAccepted((long) pathItem.getInfo().getAccepted().intValue());
            fileInfo.getInfo().setPending((long) pathItem.getInfo().getPending().intValue());
            fileInfo.getInfo().setRejected((long) pathItem.getInfo().getRejected().intValue());
            fileInfo.getInfo().setStatus(pathItem.getInfo().getStatus());
            fileInfo.getInfo().setNaStatus(pathItem.getInfo().getNa_status());
            // The redraw reuses the same method as onCreate, so the counters and the icon follow
            // the same rules as in the first render.
            renderFileInfo(fileInfo);

        } catch (Exception ex) {
            // Any exception here is logged and swallowed, so one bad notification cannot end the
            // subscription that feeds later ones.
            Log.e(FileDetailsActivity.class.getSimpleName(), "Failed to update the placeholder info.", ex);
        }
    };

    /**
     * Toggled by the history arrow even when the list has a single row, but the collapse icon and
     * the dim overlay appear only when there are at least two rows.
     */
    private boolean isExpanded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewActivityFileDetailsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        viewModel = ViewModelProviders.of(this).get(FileDetailsViewModel.class);

        FileRejectReasonsRepository rejectReasonsRepository = ((App) getApplication()).appContainer.getFileRejectReasonsRepository();
        TimeZoneHelper timeZoneHelper = ((App) getApplication()).appContainer.getTimeZoneHelper();

        // The view model needs its repositories before any fetch is made, so this call must come
        // before fetchDocumentHistory and fetchRejectReasons.
        viewModel.inject(new FileRepository(timeZoneHelper, new SchedulersImpl(), HttpClient.getInstance().getUserClient()), rejectReasonsRepository);

        token = App.sSharedPreferences.getString("loggedUserToken", null);

        // Extras that are missing fall back to -1 for the ids; locationStatus, alfrescoDocumentId
        // and fileName are kept in locals that the click listeners below capture.
        locationId = this.getIntent().getLongExtra("locationId", -1);
        documentId = this.getIntent().getLongExtra("document-id", -1);
        fileInfo = this.getIntent().getParcelableExtra("fileInfo");
        AccessPrivileges accessPrivileges = AccessPrivileges.valueOf(this.getIntent().getStringExtra("accessPrivileges"));
        String workLocStatus = this.getIntent().getStringExtra("locationStatus");
        long alfrescoDocumentId = this.getIntent().getLongExtra("alfrescoDocumentId", -1);
        String fileName = this.getIntent().getStringExtra("fileName");

        // Draws the counters and the icon from the intent's copy before any notification arrives.
        renderFileInfo(fileInfo);
        viewModel.fetchDocumentHistory(token, documentId);
        viewModel.fetchRejectReasons(token);

        binding.toolbar.setNavigationIcon(R.drawable.ic_ico_back_arrow_new);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        ongoingVideoCallView = this.findViewById(R.id.constraint_layout_ongoing_video_call);

        // Only HARD access can change a status. The comment field and the Not needed button are
        // removed with GONE, while Accept and Reject become INVISIBLE, so they keep their space in
        // the layout.
        if (accessPrivileges != AccessPrivileges.HARD) {
            binding.tvWriteYourComment.setVisibility(View.GONE);
            binding.etComment.setVisibility(View.GONE);
            binding.btnNotNeeded.setVisibility(View.GONE);
            binding.btnAccept.setVisibility(View.INVISIBLE);
            binding.btnReject.setVisibility(View.INVISIBLE);
        }

        // The extension is upper-cased so that the switch in setExtensionBackgroundColor matches
        // "report.pdf" and "report.PDF" alike; a name with no dot gives an empty extension and
        // falls to the gray default.
        String fileExtension = FilenameUtils.getExtension(fileName).toUpperCase();
        String fileNameWithoutExtension = FilenameUtils.removeExtension(fileName);

        binding.tvFileDetailsFileName.setText(fileNameWithoutExtension);
        binding.tvFileDetailsExtension.setText(fileExtension);
        setExtensionBackgroundColor(fileExtension);

        // A tap on a history row opens the detail screen with that entry's author, comment, date,
        // status and reject reasons, plus this file's ids and the location status.
        StatusHistoryAdapter adapter = new StatusHistoryAdapter(history -> startActivity(FileStatusDescriptionActivity
                .createIntent(this,
                        fileInfo.getId(),
                        locationId,
                        history.getUpdatedBy().getFirstName() + " " + history.getUpdatedBy().getLastName(),
                        history.getUpdatedComment(),
                        fileName,
                        history.getUpdatedDate(),
                        history.getDocumentStatus().getName(),
                        alfrescoDocumentId,
                        history.getRejectReasons(),
                        workLocStatus,
                        accessPrivileges.toString()
                )));

        binding.recViewStatusHistory.setLayoutManager(new LinearLayoutManager(this));
        binding.recViewStatusHistory.setAdapter(adapter);

        binding.etComment.addTextChangedListener(onCommentChangedListener);
        binding.imgStatusToggle.setOnClickListener(v -> {
            // When the history is empty there is nothing to expand, so the state stays as it is.
            if(adapter.getItemCount() == 0) {
                return;
            }

            isExpanded = !isExpanded;
            adapter.setExpanded(isExpanded);

            // For example, with three rows, one tap sets isExpanded to true, shows the collapse
            // icon and dims the background; with one row the flag still flips, but the expand icon
            // stays and the dim stays hidden.
            int img = isExpanded
                    && adapter.getItemCount() > 1
                        ? R.drawable.ic_ico_new_collapse
                            : R.drawable.ic_ico_new_expand;

            binding.imgStatusToggle.setImageResource(img);
            binding.viewBackgroundDim.setVisibility(
                    isExpanded && adapter.getItemCount() > 1
                            ? View.VISIBLE
                            : View.GONE
            );
        });

        // The file is saved under the shared download path; the downloaded-file observer below
        // opens it when the view model reports it.
        binding.imgFileDetailsDownload.setOnClickListener(v -> viewModel.downloadDocument(token,
                alfrescoDocumentId,
                fileName,
                Constants.PATH_TO_DOWNLOAD_DOCUMENTS));

        binding.btnAccept.setOnClickListener(v -> {
            // Suspended and closed locations are checked before any request is built, so no
            // request is sent for them; the same two checks guard Not needed and Reject.
            if ("SUSPENDED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The request holds one document id in a list, the location and template ids, and the
            // trimmed comment; Not needed and both reject paths build the same fields.
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(documentId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(fileInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());

            viewModel.acceptDocument(token, updateStatus);
        });

        binding.btnNotNeeded.setOnClickListener(v -> {
            if ("SUSPENDED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(documentId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(fileInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());

            viewModel.notNeededDocument(token, updateStatus);
        });

        binding.btnReject.setOnClickListener(v -> {
            if ("SUSPENDED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is suspended.", Toast.LENGTH_SHORT).show();
                return;
            }
            if ("CLOSED".equals(workLocStatus)) {
                Toast.makeText(this, "Location is closed.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The reasons check and the dialog are handled there, so a missing reasons list does
            // not open an empty dialog.
            onButtonRejectClick();
        });

        /**
         * Tries to open the downloaded file with an app that can handle it.
         */
        viewModel.getDownloadedFile().observe(this, file -> {
            try {
                Common.openFile(this, file);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(this, "No app can handle this file.", Toast.LENGTH_SHORT).show();
            }
        });

        // After each reload the toggle icon and the dim overlay are recomputed, so a list that
        // shrinks to one row while expanded drops the collapse icon and the overlay.
        viewModel.getStatusHistoryList().observe(this, fileHistoryModels -> {
            adapter.setData(fileHistoryModels);

            int img = isExpanded
                    && adapter.getItemCount() > 1
                    ? R.drawable.ic_ico_new_collapse
                    : R.drawable.ic_ico_new_expand;

            binding.imgStatusToggle.setImageResource(img);
            binding.viewBackgroundDim.setVisibility(
                    isExpanded && adapter.getItemCount() > 1
                            ? View.VISIBLE
                            : View.GONE
            );
        });

        viewModel.isLoading().observe(this, isLoading -> binding.loadingView.setLoading(isLoading));

        // Only SUCCESS is acted on here; failures reach the user through the error message
        // observer instead.
        viewModel.getAcceptRequestStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchDocumentHistory(token, documentId);
                // Clearing the text also fires the comment watcher with an empty text, which
                // disables the confirm reject button again.
                binding.etComment.setText("");
            }
        });

        viewModel.getRejectStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchDocumentHistory(token, documentId);
                binding.etComment.setText("");
                // Hides the confirm button and brings back the three action buttons once an OTHER
                // reject has gone through.
                showConfirmRejectButton(false);
            }
        });

        viewModel.getNotNeededRequestStatus().observe(this, status -> {
            if (status == Status.SUCCESS) {
                viewModel.fetchDocumentHistory(token, documentId);
                binding.etComment.setText("");
            }
        });

        // Keeps the latest list for onButtonRejectClick; a refetch there after a failed load lands
        // here, and the next tap can open the dialog.
        viewModel.getRejectReasons().observe(this, rejectReasons -> {
            this.rejectReasons = rejectReasons;
        });

        viewModel.getErrorMessage().observe(this, errorMessage -> {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // A new subscription is made on each resume, since onPause disposes the previous one.
        Disposable disposable = DataUpdater.getSource()
                .subscribe(
                        consumer,
                        e -> Log.e(FileDetailsActivity.class.getSimpleName(), "Failed to update the placeholder info.", e)
                );

        disposables.add(disposable);
    }


    @Override
    protected void onPause() {
        super.onPause();

        // clear disposes the subscriptions but keeps the container usable, so the next onResume
        // can add to it again.
        disposables.clear();
    }


    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }


    @Override
    public void onBackPressed() {
        // While the confirm reject button is shown, Back leaves the OTHER reject flow and shows
        // the three action buttons again, instead of closing the screen.
        if (binding.btnConfirmReject.getVisibility() == View.VISIBLE) {
            showConfirmRejectButton(false);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Used both at start and by the consumer, so the result depends only on the given model and
     * not on earlier calls.
     */
    private void renderFileInfo(TemplateTree fileInfo) {
        binding.tvName.setText(fileInfo.getName());

        long emptyCount = fileInfo.getInfo().getEmpty();
        long acceptedCount = fileInfo.getInfo().getAccepted();
        long pendingCount = fileInfo.getInfo().getPending();
        long rejectedCount = fileInfo.getInfo().getRejected();

        // A count of zero hides its badge rather than showing "0"; for example, counts 0, 2, 1, 0
        // show only the accepted badge with "2" and the pending badge with "1".
        if (emptyCount > 0) {
            binding.tvEmptyCount.setVisibility(View.VISIBLE);
            binding.tvEmptyCount.setText(String.valueOf(emptyCount));
        } else {
            binding.tvEmptyCount.setVisibility(View.GONE);
        }

        if (acceptedCount > 0) {
            binding.tvAcceptedCount.setVisibility(View.VISIBLE);
            binding.tvAcceptedCount.setText(String.valueOf(acceptedCount));
        } else {
            binding.tvAcceptedCount.setVisibility(View.GONE);
        }

        if (pendingCount > 0) {
            binding.tvPendingCount.setVisibility(View.VISIBLE);
            binding.tvPendingCount.setText(String.valueOf(pendingCount));
        } else {
            binding.tvPendingCount.setVisibility(View.GONE);
        }

        if (rejectedCount > 0) {
            binding.tvRejectedCount.setVisibility(View.VISIBLE);
            binding.tvRejectedCount.setText(String.valueOf(rejectedCount));
        } else {
            binding.tvRejectedCount.setVisibility(View.GONE);
        }

        String status = fileInfo.getInfo().getStatus();
        String naStatus = fileInfo.getInfo().getNaStatus();

        // The NA status is checked before the main status, so a file with naStatus "NA_INITIAL"
        // and status "COMPLETE" gets the light purple icon, not the green one.
        if ("NA_ACCEPTED".equals(naStatus)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple);
        } else if ("NA_INITIAL".equals(naStatus)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_document_purple_light);
        } else if ("COMPLETE".equals(status)) {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_document_green);
        } else  {
            binding.imgTemplateIcon.setImageResource(R.drawable.new_document_gray);
        }
    }


    private void setExtensionBackgroundColor(String fileExtension) {
        // Expects the upper-cased extension from onCreate; pairs such as DOC and DOCX or JPG and
        // JPEG share a color, and an unknown or empty extension gets gray.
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
                break;

        }
    }


    private void onButtonRejectClick() {
        // The reasons have not arrived yet or failed to load; a new fetch is started so that a
        // later tap can succeed.
        if (this.rejectReasons == null) {
            Toast.makeText(this,
                    "Failed to set up reject options, try again!", Toast.LENGTH_SHORT).show();
            viewModel.fetchRejectReasons(token);
            return;
        }

        // The dialog is built only once, so later taps reuse the same fragment and its options.
        if (rejectDialog == null) {
            rejectDialog = RejectDialogFragment.newInstance(mapReasonsForDialog(rejectReasons));
        }

        // Avoids showing a fragment that is already added, which can happen after a quick double
        // tap.
        if (!rejectDialog.isAdded()) {
            rejectDialog.show(getSupportFragmentManager(), null);
        }
    }


    /**
     * Keeps the confirm reject button usable only while the comment field has text, so an OTHER
     * reject cannot be sent with an empty comment.
     */
    private final TextWatcher onCommentChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Runs on every edit, including the programmatic setText("") in the success observers,
            // so clearing the comment disables the button as well.
            if (charSequence.length() == 0) {
                binding.btnConfirmReject.setEnabled(false);
                binding.btnConfirmReject.setTextColor(ContextCompat.getColor(FileDetailsActivity.this, R.color.white_alpha50));
            } else {
                binding.btnConfirmReject.setEnabled(true);
                binding.btnConfirmReject.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    /**
     * The three action buttons and the confirm button swap places: true shows only confirm, false
     * shows only the three actions. INVISIBLE keeps their layout space in both cases.
     */
    private void showConfirmRejectButton(boolean showConfirmButton) {
        binding.btnNotNeeded.setVisibility(showConfirmButton
                ? View.INVISIBLE
                : View.VISIBLE);

        binding.btnAccept.setVisibility(showConfirmButton
                ? View.INVISIBLE
                : View.VISIBLE);

        binding.btnReject.setVisibility(showConfirmButton
                ? View.INVISIBLE
                : View.VISIBLE);

        binding.btnConfirmReject.setVisibility(showConfirmButton
                ? View.VISIBLE
                : View.INVISIBLE);
    }


    /**
     * Called by {@link RejectDialogFragment} with the chosen reason.
     * <p>
     * Only when the reason name is "OTHER" is the confirm button shown, so the user can
     * describe the reason in the comment field before rejecting.
     * <p>
     * In all other cases the document is rejected right away with the chosen reason.
     *
     * @see rs.torlabex.closeout.data.model.RejectReasons
     */
    @Override
    public void onRejectReasonConfirm(int rejectReasonId, String reason) {
        // getReasonName searches rejectReasons, which is non-null here, because the dialog opens
        // only after onButtonRejectClick found the list set.
        if ("OTHER".equals(getReasonName(rejectReasonId))) {
            showConfirmRejectButton(true);
            // The listener is set again on each OTHER choice, so the request uses the reason id of
            // the latest choice and the comment as it reads at the moment of the tap.
            binding.btnConfirmReject.setOnClickListener(v -> {
                UpdateStatus updateStatus = new UpdateStatus();
                List<Long> ids = new ArrayList<>();
                ids.add(documentId);
                updateStatus.setIds(ids);
                updateStatus.setLocationId(locationId);
                updateStatus.setTemplateId(fileInfo.getId());
                updateStatus.setComment(binding.etComment.getText().toString().trim());
                updateStatus.setRejectReasonId((long) rejectReasonId);
                viewModel.rejectDocument(token, updateStatus);
            });
        } else {
            // Non-OTHER reasons are sent at once with whatever comment is already typed, which may
            // be empty.
            UpdateStatus updateStatus = new UpdateStatus();
            List<Long> ids = new ArrayList<>();
            ids.add(documentId);
            updateStatus.setIds(ids);
            updateStatus.setLocationId(locationId);
            updateStatus.setTemplateId(fileInfo.getId());
            updateStatus.setComment(binding.etComment.getText().toString().trim());
            updateStatus.setRejectReasonId((long) rejectReasonId);
            viewModel.rejectDocument(token, updateStatus);
        }
    }


    /**
     * Maps the reasons to the form that {@link rs.torlabex.closeout.ui.fragments.dialog.RejectDialogFragment}
     * expects: reason ID to its description, in list order.
     *
     * @param reasons - the reject reasons to show
     * @return - returns a mapped {@link LinkedHashMap}.
     */
    private LinkedHashMap<Integer, String> mapReasonsForDialog(List<RejectReasons> reasons) {
        // A LinkedHashMap keeps insertion order, so the dialog lists reasons in the server order;
        // if two reasons share an id, the later description replaces the earlier one but keeps the
        // first one's position.
        LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
        for (RejectReasons reason : reasons) {
            map.put(reason.getId(), reason.getDescription());
        }
        return map;
    }


    /**
     * @param rejectReasonId - is the ID of the reason that we got from {@link RejectDialogFragment}
     * @return - returns the reason name, or null when no reason has that ID.
     */
    private String getReasonName(int rejectReasonId) {
        // Linear search over the stored reasons; the first reason with a matching id wins.
        for (RejectReasons reason : this.rejectReasons) {
            if (reason.getId() == rejectReasonId) {
                return reason.getName();
            }
        }

        return null;
    }

}
