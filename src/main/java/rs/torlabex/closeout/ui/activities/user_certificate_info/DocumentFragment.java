package rs.torlabex.closeout.ui.activities.user_certificate_info;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.additional_data.AdditionalData;
import rs.torlabex.closeout.data.rest.photo_detail_info.AlfrescoDocument;
import rs.torlabex.closeout.modelviews.document.DocumentViewModel;
import rs.torlabex.closeout.repositories.DocumentRepository;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.LoadingView;
import rs.torlabex.closeout.ui.adapters.AdditionalDataAdapter;
import rs.torlabex.closeout.ui.adapters.DocumentAdapter;
import rs.torlabex.closeout.ui.fragments.file.Common;
import rs.torlabex.closeout.utils.Constants;

/**
 * A fragment class for handling various types of document-related tasks.
 * <p>
 * This class is responsible for managing the display of documents, handling user interactions,
 * such as downloading documents, and toggling between different views like documents and additional data.
 * It uses different states such as "upToDateDocs", "expiredDocs", "project", and "location" to fetch and display relevant documents.
 * </p>
 *
 * @see DocumentViewModel
 * @see DocumentAdapter
 * @see AdditionalDataAdapter
 * @see LoadingView
 * @see ConstraintLayout
 * @see ViewModelProviders
 *
 * @see DocumentAdapter.OnDownloadClickListener
 *
 */
public class DocumentFragment extends Fragment implements DocumentAdapter.OnDownloadClickListener {

    /**
     * ImageView that displays an arrow to expand or collapse additional information.
     */
    private ImageView expandArrow;
    /**
     * Layout containing the additional data section that can be toggled.
     */
    private ConstraintLayout additionalLayout;
    /**
     * RecyclerView to display a list of additional data entries related to the user documents.
     */
    private RecyclerView recyclerViewAdditional;
    /**
     * Layout containing the user documents section that can be toggled.
     */
    private ConstraintLayout documentLayout;
    /**
     * List of additional data items associated with the documents.
     */
    private List<AdditionalData> additionalDataList;
    /**
     * State that tracks whether the additional data section is expanded or not.
     */
    private boolean isExpanded = false;
    /**
     * TextView to display a message when there are no documents to display.
     */
    private TextView noDocumentsMessage;
    /**
     * ViewModel to manage the data related to document fetching and display.
     */
    private DocumentViewModel viewModel;
    /**
     * String representing the status flag of the document (e.g., "upToDateDocs", "expiredDocs", etc.).
     */
    private String flag;
    /**
     * Authorization token for accessing the user's data.
     */
    private String token;
    /**
     * Dialog shown while a document download is in progress.
     */
    private ProgressDialog progressDialog;

    /**
     * Creates a new instance of {@code DocumentFragment} with the specified flag.
     *
     * <p>This method creates a new {@link DocumentFragment} and attaches a flag argument to it. The flag is used
     * to determine the type of documents to display (e.g., "upToDateDocs", "expiredDocs", "project", or "location").</p>
     *
     * @param argument The flag indicating which type of documents should be displayed. Can be "upToDateDocs",
     *                 "expiredDocs", "project", or "location".
     * @return A new instance of {@code DocumentFragment} with the provided flag argument.
     */
    public static DocumentFragment newInstance(String argument) {
        // The flag is stored in the arguments bundle, so it survives when the system recreates the
        // fragment. onViewCreated reads it back under the same "flag" key.
        DocumentFragment fragment = new DocumentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", argument);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called to create the view for the fragment.
     *
     * <p>This method inflates the layout for the fragment, which includes the views for displaying documents
     * and additional data. The view is returned to be used in the fragment.</p>
     *
     * @param inflater The LayoutInflater object to inflate the fragment's view.
     * @param container The parent ViewGroup that will hold the fragment's UI.
     * @param savedInstanceState A Bundle containing the fragment's previous state, if it is being re-created.
     * @return The inflated view for the fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.m_fragment_documentation, container, false);
    }

    /**
     * Called immediately after the view is created.
     *
     * <p>This method initializes the fragment's UI components, sets up observers for the ViewModel, and
     * handles user interactions such as pull-to-refresh and expanding/collapsing the additional data layout.
     * It fetches data based on the provided flag and manages the visibility of various UI elements.</p>
     *
     * @param view The view returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState A Bundle containing the fragment's previous state, if it is being re-created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Every view field must be assigned before fetchDocuments and adjustViewsBasedOnFlag run,
        // because both use noDocumentsMessage, additionalLayout and recyclerViewAdditional.
        expandArrow = view.findViewById(R.id.additional_data_expand_arrow);
        additionalLayout = view.findViewById(R.id.constraint_layout_additional_data);
        documentLayout = view.findViewById(R.id.constraint_layout_documents);
        noDocumentsMessage = view.findViewById(R.id.no_documents_message);
        LoadingView loadingView = view.findViewById(R.id.loading_view);

        flag = requireArguments().getString("flag");
        // The token is read once per view creation and may be null if none is stored. Every fetch
        // and download here uses this value.
        token = App.sSharedPreferences.getString("loggedUserToken", null);
        // The view model is scoped to the fragment and can outlive the view, so a new repository
        // is injected each time the view is created.
        viewModel = ViewModelProviders.of(this).get(DocumentViewModel.class);
        DocumentRepository repository = new DocumentRepository(new SchedulersImpl(), HttpClient.getInstance().getUserClient());
        viewModel.inject(repository);


        DocumentAdapter adapter = new DocumentAdapter(this);
        AdditionalDataAdapter additionalDataAdapter = new AdditionalDataAdapter();
        // The dialog cannot be cancelled by the user. Only a SUCCESS or ERROR download status
        // dismisses it.
        progressDialog = new ProgressDialog(requireContext(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("Please wait, downloading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);

        recyclerViewAdditional = view.findViewById(R.id.rv_additional_data);
        recyclerViewAdditional.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerViewDocument = view.findViewById(R.id.rv_documents);
        recyclerViewDocument.setLayoutManager(new LinearLayoutManager(getContext()));

        // Expanding works only after non-empty additional data has arrived. The document section
        // and the additional list are never visible together; isExpanded and the arrow icon track
        // which one is shown.
        expandArrow.setOnClickListener(v -> {
            if (additionalDataList != null && !additionalDataList.isEmpty()) {
                if (!isExpanded) {
                    expandArrow.setImageResource(R.drawable.ic_ico_new_collapse);
                    isExpanded = true;
                    documentLayout.setVisibility(View.GONE);
                    recyclerViewAdditional.setVisibility(View.VISIBLE);
                } else {
                    expandArrow.setImageResource(R.drawable.ic_ico_new_expand);
                    recyclerViewAdditional.setVisibility(View.GONE);
                    isExpanded = false;
                    documentLayout.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(getContext(), "No Additional Data", Toast.LENGTH_SHORT).show();
            }
        });

        // Fetching before observing is fine, because LiveData hands the latest value to an
        // observer when it registers.
        fetchDocuments(flag);
        adjustViewsBasedOnFlag(flag);

        viewModel.getList().observe(getViewLifecycleOwner(), alfrescoDocuments -> {
            // Every list is handed to the adapter; an empty result also shows the
            // no-documents message.
            if (alfrescoDocuments.isEmpty()) {
                noDocumentsMessage.setVisibility(View.VISIBLE);
            } else {
                noDocumentsMessage.setVisibility(View.GONE);
            }
            adapter.setData(alfrescoDocuments);
        });
        recyclerViewDocument.setAdapter(adapter);

        viewModel.getAdditionalDataList().observe(getViewLifecycleOwner(), additionalData -> {
            additionalDataList = additionalData;
            additionalDataAdapter.setAdditionalDataList(additionalDataList);
        });
        recyclerViewAdditional.setAdapter(additionalDataAdapter);

        // Opening the downloaded file throws ActivityNotFoundException when no installed app
        // handles its type.
        viewModel.getDocumentDownloaded().observe(getViewLifecycleOwner(), file -> {
            try {
                Common.openFile(requireContext(), file);
            } catch (ActivityNotFoundException anfe) {
                Toast.makeText(requireContext(), "No app can handle this file.",
                        Toast.LENGTH_SHORT).show();
            }
        });

        viewModel.getDocumentDownloadStatus().observe(getViewLifecycleOwner(), status -> {
            switch (status) {
                case LOADING:
                    progressDialog.show();
                    break;
                case SUCCESS:
                    progressDialog.dismiss();
                    break;
                case ERROR:
                    progressDialog.dismiss();
                    Log.d("tag", "downloadError");
                    break;
            }
        });

        // Loading of the list is shown by loadingView, not by the swipe spinner, which is stopped
        // right away below.
        viewModel.isLoading().observe(getViewLifecycleOwner(), isLoading -> {
            loadingView.setLoading(isLoading);
        });

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), errorMessage -> {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
        });

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.swipe_refresh);
        // A refresh repeats the initial fetch and view setup with the same flag and token.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            fetchDocuments(flag);
            adjustViewsBasedOnFlag(flag);
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    /**
     * Fetches documents based on the provided flag.
     *
     * <p>This method triggers the fetching of documents depending on the selected document type. The flag can specify
     * different types of documents such as "upToDateDocs" for up-to-date documents, "expiredDocs" for expired ones,
     * "project" for project documents, and "location" for location-based document and additional data.</p>
     *
     * @param flag A string representing the type of documents to fetch. Valid values are:
     *             <ul>
     *                 <li>"upToDateDocs" - fetches up-to-date documents</li>
     *                 <li>"expiredDocs" - fetches expired documents</li>
     *                 <li>"project" - fetches documents related to a project</li>
     *                 <li>"location" - fetches documents and additional data related to a location</li>
     *             </ul>
     * @throws RuntimeException If an invalid flag is provided, this exception will be thrown.
     */
    private void fetchDocuments(String flag) {
        // A null flag makes this switch throw NullPointerException, and an unknown flag throws
        // RuntimeException. For "project" and "location", the id comes from the host activity's
        // intent and is -1 if the extra is missing. "location" is the only flag that also fetches
        // additional data.
        switch (flag) {
            case "upToDateDocs" -> viewModel.fetchDocumentUpToDate(token);
            case "expiredDocs" -> viewModel.fetchExpiredDocs(token);
            case "project" -> {
                long id = requireActivity().getIntent().getLongExtra("projectInfoID", -1);
                viewModel.fetchProjectDocuments(token, id);
            }
            case "location" -> {
                long id = requireActivity().getIntent().getLongExtra("locationInfoID", -1);
                viewModel.fetchLocationDocuments(token, id);
                viewModel.fetchAdditionalData(token, id);
            }
            default ->
                    throw new RuntimeException("Flag has to be either upToDateDocs, expiredDocs, project or location. ");
        }
    }

    /**
     * Adjusts the visibility of views based on the provided flag.
     *
     * <p>This method adjusts the UI elements according to the selected document type. For example, based on the flag
     * being "location", the method displays the additional data layout and updates the message to indicate that no documents
     * are available.</p>
     *
     * @param flag A string representing the type of documents. Valid values are:
     *             <ul>
     *                 <li>"upToDateDocs" - shows a message for no up-to-date documents</li>
     *                 <li>"expiredDocs" - shows a message for no expired documents</li>
     *                 <li>"project" - shows a message for no project documentation</li>
     *                 <li>"location" - shows additional data and a message for no location-based documentation</li>
     *             </ul>
     * @throws RuntimeException If an invalid flag is provided, this exception will be thrown.
     */
    private void adjustViewsBasedOnFlag(String flag) {
        // Only "location" shows the additional-data section, and its list starts collapsed until
        // the arrow is tapped. The other flags only choose the empty-list message.
        switch (flag) {
            case "upToDateDocs" ->
                    noDocumentsMessage.setText(R.string.message_no_up_to_date_user_documents);
            case "expiredDocs" ->
                    noDocumentsMessage.setText(R.string.message_no_expired_user_documents);
            case "project" ->
                    noDocumentsMessage.setText(R.string.no_documentation);
            case "location" -> {
                additionalLayout.setVisibility(View.VISIBLE);
                recyclerViewAdditional.setVisibility(View.GONE);
                documentLayout.setVisibility(View.VISIBLE);
                expandArrow.setImageResource(R.drawable.ic_ico_new_expand);
                isExpanded = false;
                noDocumentsMessage.setText(R.string.no_documentation);
            }
            default ->
                    throw new RuntimeException("Flag has to be either upToDateDocs, expiredDocs, project or location. ");
        }
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Handles download click events for a specific document.
     *
     * <p>When a document download is triggered, this method retrieves the document's ID and name,
     * then calls the {@link DocumentViewModel#downloadDocument(String, long, String, String)} method to initiate the download.</p>
     *
     * @param alfrescoDocument The {@link AlfrescoDocument} object representing the document to be downloaded.
     */
    @Override
    public void onDownloadClick(AlfrescoDocument alfrescoDocument) {
        // The downloaded file arrives through the getDocumentDownloaded observer, and progress
        // arrives through getDocumentDownloadStatus.
        long id = alfrescoDocument.getId();
        String imageName = alfrescoDocument.getName();
        viewModel.downloadDocument(token, id, imageName, Constants.PATH_TO_DOWNLOAD_DOCUMENTS);
    }
}
