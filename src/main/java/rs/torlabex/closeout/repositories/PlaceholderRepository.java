/*
 * Keeps one shared repository that serves a location template's document history to observers
 * through LiveData and keeps a local cache of document images in step with the server.
 * loadHistoryData enqueues a metadata request and then at once posts the cached documents from the
 * local database. When the metadata arrives, getNewDocumentsIds compares it with the cache,
 * updates changed statuses and collects the ids not yet cached; getNewDocumentsWithIds then
 * fetches those, prepends them to the posted list and hands them to cacheNewDocuments. Most
 * database work runs on short-lived threads that the caller joins, so the setValue calls stay on
 * the calling thread.
 */
package rs.torlabex.closeout.repositories;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.RestResponseStatus;
import rs.torlabex.closeout.data.rest.api_response_info.ApiResponse;
import rs.torlabex.closeout.data.rest.photo_detail_info.DocumentMeta;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocEntity;
import rs.torlabex.closeout.data.room.cached_data.CachedDocsDatabase;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.utils.ErrorMessenger;

public class PlaceholderRepository {

    /**
     * Set by the first getInstance call and kept for the life of the process; the Context passed
     * then is the one all later database and file access uses.
     */
    private static PlaceholderRepository mInstance;

    private MutableLiveData<List<DocumentMeta>> mPhotoDocumentsHistoryDataLiveData = new MutableLiveData<>();
    private MutableLiveData<List<UploadDetailsEntity>> mFailedPhotoDocumentsHistoryDataLiveData = new MutableLiveData<>();

    private MutableLiveData<ApiResponse> mServerError = new MutableLiveData<>();
    private MutableLiveData<Throwable> mThrowable = new MutableLiveData<>();

    private MutableLiveData<RestResponseStatus> restResponseStatusMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> isUploadingSuccessful = new MutableLiveData<>();

    private static UploadDetailsDatabase mDbase = null;

    private Context mContext;

    private SimpleDateFormat simpleDateFormat;

    /**
     * Set by getNewDocumentsIds when a cached status differs from the fetched one; nothing in this
     * class sets it back to false, so once true each later comparison also ends with a cache
     * reload.
     */
    private boolean hasNewStatus = false;

    /**
     * Creates the instance on the first call, with no locking; the context argument of any later
     * call is not used.
     */
    public static PlaceholderRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PlaceholderRepository(context);
        }

        return mInstance;
    }

    private PlaceholderRepository(Context context) {
        mContext = context;

        mDbase = UploadDetailsDatabase.getDatabase(context);
    }

    public MutableLiveData<List<DocumentMeta>> getPhotoDocumentsHistoryData() {
        return mPhotoDocumentsHistoryDataLiveData;
    }

    public MutableLiveData<List<UploadDetailsEntity>> getFailedPhotoDocumentsHistoryDataLiveData() {
        return mFailedPhotoDocumentsHistoryDataLiveData;
    }

    public MutableLiveData<ApiResponse> getServerError() {
        return mServerError;
    }

    public MutableLiveData<Throwable> getThrowable() {
        return mThrowable;
    }

    public void setThrowable(Throwable throwable) {
        mThrowable.setValue(throwable);
    }

    public MutableLiveData<RestResponseStatus> getRestResponseStatusMutableLiveData() {
        return restResponseStatusMutableLiveData;
    }

    public void setRestResponseStatusMutableLiveData(RestResponseStatus status) {
        this.restResponseStatusMutableLiveData.setValue(status);
    }

    public MutableLiveData<Boolean> isUploadingSuccessful() {
        return isUploadingSuccessful;
    }

    /**
     * Returns Room-backed LiveData, so the query runs off the main thread and runs again when the
     * table changes while observed.
     */
    public LiveData<List<UploadDetailsEntity>> loadPhotoByFailedStatus(String tenantSchemaName, String username, Long locationId, Long templateId) {
        return mDbase.detailsDao().selectFailedUploadsLiveData(tenantSchemaName, username, locationId, templateId);
    }

    /**
     * The token under loggedUserToken already carries the Bearer prefix that
     * TenantRepository.saveAuthData adds.
     */
    public void loadHistoryData(Long locationId, Long locationTemplateId) {
        SharedPreferences sharedPreferences = App.sSharedPreferences;
        String token = sharedPreferences.getString("loggedUserToken", null);

        setRestResponseStatusMutableLiveData(RestResponseStatus.LOADING);

        // enqueue returns at once and Retrofit delivers the callback on the main thread, so the
        // setValue calls inside it are allowed, and the cached list posted below is in place
        // before any newly fetched documents are prepended.
        HttpClient.getInstance().getUserClient().getDocumentsMeta(token, locationId, locationTemplateId).enqueue(new Callback<List<DocumentMeta>>() {
            @Override
            public void onResponse(Call<List<DocumentMeta>> call, Response<List<DocumentMeta>> response) {
                if (response.isSuccessful()) {
                    setRestResponseStatusMutableLiveData(RestResponseStatus.FINISHED);

                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault());

                    // Blocks this main-thread callback until the cache comparison thread has
                    // finished.
                    Set<Long> documentsIds = getNewDocumentsIds(response.body(), locationId, locationTemplateId);

                    if (documentsIds.size() > 0) {
                        getNewDocumentsWithIds(token, documentsIds);
                    }
                } else {
                    setRestResponseStatusMutableLiveData(RestResponseStatus.FINISHED);
                }

                // Posted for every HTTP response, successful or not, so observers receive the code
                // and message, for example 200, even when nothing failed.
                mServerError.setValue(new ApiResponse(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<List<DocumentMeta>> call, Throwable t) {
                mThrowable.setValue(t);
                setRestResponseStatusMutableLiveData(RestResponseStatus.FINISHED);
            }
        });

        refreshCachedImages(locationId, locationTemplateId);
    }

    /**
     * Reads the cached documents of this location template on a worker thread, joins it, then
     * posts the list as the whole history, replacing whatever was posted before. Joining ensures
     * the list is filled before setValue; an interrupt ends the wait and the list is posted as
     * filled so far.
     */
    private void refreshCachedImages(Long locationId, Long locationTemplateId) {
        List<DocumentMeta> documentsMeta = new ArrayList<>();

        Thread tmp = new Thread(() -> {
            CachedDocsDatabase cachedDb = CachedDocsDatabase.getDatabase(mContext);

            List<CachedDocEntity> cachedDocs = cachedDb.cachedDocDao().getCachedDocumentsFor(locationId, locationTemplateId);
            for (CachedDocEntity doc : cachedDocs) {
                documentsMeta.add(new DocumentMeta(doc.getStatus(), doc.getDocumentName(), doc.getCreatedDate(), doc.getPlaceholderItemType(), doc.getAlfrescoDocumentId()));
            }
        });
        tmp.start();

        try {
            tmp.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        mPhotoDocumentsHistoryDataLiveData.setValue(documentsMeta);
    }

    /**
     * Compares status names and, if they differ, writes the fetched name into the cache row and
     * returns true; any exception, such as a fetched document with no status, is printed and
     * counted as no change.
     */
    private boolean hasNewStatus(CachedDocsDatabase db, DocumentMeta fetchedDoc, CachedDocEntity cachedDoc) {
        try {
            if (!fetchedDoc.getDocumentStatus().getName().equals(cachedDoc.getStatus())) {
                db.cachedDocDao().updateDocumentStatus(cachedDoc.getDocumentId(), fetchedDoc.getDocumentStatus().getName());
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each fetched document is matched by document id against the cached rows on a worker thread
     * that this method joins. For example, fetched ids 1, 2 and 3 against cached 1 and 2, with the
     * status of 2 changed, returns {3}, updates 2 in the cache and reloads the cached list.
     */
    private Set<Long> getNewDocumentsIds(List<DocumentMeta> fetchedDocuments, long locationId, long locationTemplateId) {
        Set<Long> newDocumentsIds = new HashSet<>();

        Thread tmp = new Thread(() -> {
            CachedDocsDatabase cachedDb = CachedDocsDatabase.getDatabase(mContext);

            List<CachedDocEntity> cachedDocs = cachedDb.cachedDocDao().getCachedDocumentsFor(locationId, locationTemplateId);

            for (DocumentMeta fetchedDoc : fetchedDocuments) {
                boolean docExistInCache = false;

                for (CachedDocEntity cachedDoc : cachedDocs) {
                    if (cachedDoc.getDocumentId().equals(fetchedDoc.getDocumentId())) {
                        docExistInCache = true;

                        // The status is updated for every matched document, but only a change
                        // found while the flag is still false can set it, so a later unchanged
                        // document cannot turn it back to false.
                        if (!hasNewStatus) {
                            hasNewStatus = hasNewStatus(cachedDb, fetchedDoc, cachedDoc);
                        } else {
                            hasNewStatus(cachedDb, fetchedDoc, cachedDoc);
                        }
                        break;
                    }
                }

                if (!docExistInCache) {
                    newDocumentsIds.add(fetchedDoc.getDocumentId());
                }
            }

            cachedDb.cachedDocDao().updateDocumentsWithModified(Calendar.getInstance().getTimeInMillis(), locationId, locationTemplateId);

            Log.d("TEST DOCS", "Size of tmp " + cachedDb.cachedDocDao().getCachedDocumentsFor(locationId, locationTemplateId).size());
        });
        tmp.start();

        try {
            tmp.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Re-posts the cached list so status changes made above reach observers; this happens
        // before the new ids are fetched, so the new documents are later prepended to this fresh
        // list.
        if (hasNewStatus) {
            refreshCachedImages(locationId, locationTemplateId);
        }

        return newDocumentsIds;
    }

    /**
     * LOADING is posted again because the first request has already reported FINISHED.
     */
    private void getNewDocumentsWithIds(String token, Set<Long> newDocumentsIds) {
        setRestResponseStatusMutableLiveData(RestResponseStatus.LOADING);

        HttpClient.getInstance().getUserClient().getPlaceholderImages(token, newDocumentsIds, "small").enqueue(new Callback<List<DocumentMeta>>() {
            @Override
            public void onResponse(Call<List<DocumentMeta>> call, Response<List<DocumentMeta>> response) {
                setRestResponseStatusMutableLiveData(RestResponseStatus.FINISHED);

                if (response.isSuccessful()) {
                    // Prepends to the list the LiveData currently holds, changing it in place
                    // before setValue hands it out again; an empty list is started when nothing
                    // has been posted yet.
                    List<DocumentMeta> historyImages = mPhotoDocumentsHistoryDataLiveData.getValue();

                    if (historyImages == null) {
                        historyImages = new ArrayList<>();
                    }

                    historyImages.addAll(0, response.body());

                    mPhotoDocumentsHistoryDataLiveData.setValue(historyImages);

                    cacheNewDocuments(response.body());
                }

                mServerError.setValue(new ApiResponse(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<List<DocumentMeta>> call, Throwable t) {
                mThrowable.setValue(t);
                setRestResponseStatusMutableLiveData(RestResponseStatus.FINISHED);
            }
        });
    }

    /**
     * Each image is written to a private directory as a file named by its document id, which
     * replaces any earlier file with that id. If the file write fails, the entity is not
     * inserted. All documents in one batch share the same created time.
     */
    private void cacheNewDocuments(List<DocumentMeta> documents) {
        long createdTime = Calendar.getInstance().getTimeInMillis();

        List<CachedDocEntity> cachedDocs = new ArrayList<>();

        // getDir creates the private directory if it does not exist yet.
        File directory = new ContextWrapper(mContext).getDir(".CloseOutCachedDocs", Context.MODE_PRIVATE);

        for (DocumentMeta document : documents) {
            File myPath = new File(directory, String.valueOf(document.getDocumentId()));

            // A malformed or missing Base64 string throws here. Such a document is skipped, and
            // later documents in the batch are still written and inserted.
            byte[] documentData;
            try {
                documentData = Base64.decode(document.getImageBytes(), Base64.DEFAULT);
            } catch (IllegalArgumentException | NullPointerException e) {
                e.printStackTrace();
                continue;
            }

            try (FileOutputStream fos = new FileOutputStream(myPath)) {
                fos.write(documentData);
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }

            CachedDocEntity cachedDocEntity = new CachedDocEntity();
            cachedDocEntity.setDocumentData(document, createdTime);

            cachedDocs.add(cachedDocEntity);
        }

        // The insert thread is not joined, so the method returns before the rows exist; a history
        // reload started at once may not see them.
        new Thread(() -> {
            CachedDocsDatabase cachedDb = CachedDocsDatabase.getDatabase(mContext);

            cachedDb.cachedDocDao().insertAllCachedDocuments(cachedDocs);

            Log.d("TEST DOCS", "Size of tmp " + cachedDb.cachedDocDao().getAllCachedDocuments().size());
        }).start();
    }

    /**
     * Reports the outcome only through the given listener and touches no LiveData. An HTTP error
     * is turned into a message from its error body, a network failure into one from the Throwable.
     */
    public void requestNotApplicable(OnRequestNotApplicableResponse response, Long locationId, Long locationTemplateId) {
        SharedPreferences sharedPreferences = App.sSharedPreferences;
        String token = sharedPreferences.getString("loggedUserToken", null);

        HttpClient.getInstance().getUserClient().requestNotApplicable(token, locationId, locationTemplateId).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response1) {
                if (response1.isSuccessful()) {
                    response.onSuccess();
                } else {
                    response.onError(ErrorMessenger.getErrorMessage(response1.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                response.onError(ErrorMessenger.getErrorMessage(t));
            }
        });
    }

    public interface OnRequestNotApplicableResponse {
        void onSuccess();
        void onError(String errorMessage);
    }
}
