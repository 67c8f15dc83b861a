/*
 * Runs as a foreground service that, as soon as it is created, retries the logged-in user's
 * pending photo and video uploads stored in a Room table. The token's tenant schema and user name
 * select which rows are loaded. Photos are compressed, read into memory and posted as raw bytes;
 * videos are posted as multipart files. Before each upload the row is marked init; it is deleted
 * on success or marked failed with an error text on failure. Per-item errors are swallowed so the
 * remaining items still upload. The photo and video pipelines run side by side, and the service
 * stops when both have finished.
 */
package rs.torlabex.closeout.service.sync;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

import retrofit2.HttpException;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.room.UploadDetailsDao;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.repositories.PhotoSenderRepository;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.service.analytics_tracking.ga_events.GoogleAnalyticsEventTracking;
import rs.torlabex.closeout.utils.Constants;

public class SyncService extends Service {
    /**
     * The starting value of 2 counts the photo and video pipelines; each pipeline's doFinally
     * decrements it, so the second one to finish stops the service.
     */
    private final AtomicInteger counter = new AtomicInteger(2);
    private SchedulerProvider schedulers;

    private UserApi network;
    private UploadDetailsDao database;
    private GoogleAnalytics googleAnalytics;

    @Override
    public void onCreate() {
        super.onCreate();
        network = HttpClient.getInstance().getUserClient();
        database = UploadDetailsDatabase.getDatabase(getApplicationContext()).detailsDao();
        schedulers = new SyncSchedulers();
        googleAnalytics = new SyncGoogleAnalytics();

        startForeground();
        // The tenant schema and user name decoded from this token filter which database rows are
        // retried.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);
        String tenantSchema = JWToken.decodeTenantSchemaFromJWToken(token);
        String userName = JWToken.decodeUserFromJWToken(token);

        // Because of observeOn, this doFinally runs on the main thread. The empty subscriber
        // callbacks are intentional, since all results are handled by side effects inside the
        // pipeline.
        syncPhotos(token, tenantSchema, userName)
                .observeOn(schedulers.ui())
                .doFinally(() -> {
                    if (counter.decrementAndGet() < 1) {
                        stopSelf();
                    }
                })
                .subscribe(photoResponse -> { }, throwable -> { }, () -> { });

        // There is no observeOn here, so doFinally runs on whichever thread completes the video
        // Completable.
        syncVideos(token, tenantSchema, userName)
                .doFinally(() -> {
                    if (counter.decrementAndGet() < 1) {
                        stopSelf();
                    }
                })
                .subscribe(() -> { }, throwable -> { });
    }

    public void inject(
            UploadDetailsDao database,
            UserApi network,
            SchedulerProvider schedulers,
            GoogleAnalytics googleAnalytics
    ) {
        // Methods read these fields when they run, so values injected before calling syncPhotos or
        // syncVideos are the ones those calls use.
        this.database = database;
        this.network = network;
        this.schedulers = schedulers;
        this.googleAnalytics = googleAnalytics;
    }

    private void startForeground() {
        App.registerSyncChannel(this);

        Notification notification = new NotificationCompat
                .Builder(this, "sync-channel")
                .setSmallIcon(R.drawable.ic_notification_closeout)
                .setContentTitle(getString(R.string.sync_in_progress))
                .setContentText(getString(R.string.uploading))
                .setShowWhen(false)
                .build();

        startForeground(Constants.NOTIFICATION_ID_SYNC_SERVICE, notification);
    }

    /**
     * Emits the server response for each photo that uploads successfully. Per-photo failures
     * become empty streams, so this Observable errors only if loading the list itself fails.
     * flatMap runs the photos concurrently.
     */
    public Observable<ResponseBody> syncPhotos(String token, String tenantSchema, String userName) {

        return getFailedPhotos(tenantSchema, userName)
                .subscribeOn(schedulers.io())
                .toObservable()
                .flatMap(Observable::fromIterable)
                .flatMap(photo -> {

                    // CashedId holds the database row id, copied in by getFailedPhotos.
                    final Long cashedId = photo.CashedId;
                    final String comment = photo.getComment();
                    final String originalImagePath = photo.getImageLocalPath();
                    final Long idTemplate = photo.getTemplateId();
                    final Long idProject = photo.getLocationId();
                    // The timestamp is taken once per photo and reused for both the init update
                    // and the failed update.
                    final String currentDateAndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
                    final ResizeModel resizeModel = photo.getResizeModel();
                    final File photoFile = new File(originalImagePath);

                    // A photo missing from disk is marked failed and skipped without attempting an
                    // upload.
                    if (!photoFile.exists()) {
                        updateToFailed(cashedId, currentDateAndTime,
                                getString(R.string.can_not_find_the_image_on_the_disk));
                        return Observable.empty();
                    }

                    return PhotoSenderRepository.compressImage(photoFile, resizeModel)
                            .subscribeOn(schedulers.single())
                            .observeOn(schedulers.io())
                            .map(compressedImageFile -> {
                                byte[] image = FileUtils.readFileToByteArray(compressedImageFile);

                                // When compressImage returns the original file, it is kept; only a
                                // separate compressed copy is deleted after reading.
                                if (!photoFile.equals(compressedImageFile)) {
                                    compressedImageFile.getAbsoluteFile().delete();
                                }

                                return image;
                            })
                            .flatMap(imageBytes -> {
                                RequestBody imageBody = RequestBody.create(MediaType.parse("application/octet-stream"), imageBytes);

                                // The row is marked init immediately before its upload request is
                                // sent.
                                updateToInit(cashedId, currentDateAndTime);

                                return network
                                        .uploadPhotoToServerSingle(token, imageBody, idTemplate, idProject, comment)
                                        .doOnError(throwable -> handleNetworkError(throwable, cashedId, currentDateAndTime))
                                        .doOnSuccess(data -> {
                                            deleteFromDatabase(cashedId);
                                            // After a successful upload, only originals whose path
                                            // contains "photo_picker" are deleted; other originals
                                            // stay on disk.
                                            if (photoFile.getAbsolutePath().contains("photo_picker")) {
                                                photoFile.delete();
                                            }
                                            googleAnalytics.sendUploadPhotoAnalytics();
                                        });
                            })
                            .toObservable()
                            .onErrorResumeNext(
                                   Observable.empty()
                            );
                });
    }

    /**
     * Completes once every video row has been processed. flatMapCompletable starts the uploads
     * concurrently, and errors are swallowed per item.
     */
    public Completable syncVideos(String token, String tenantSchema, String userName) {
        return getFailedVideos(tenantSchema, userName)
                .subscribeOn(schedulers.io())
                .toObservable()
                .flatMap(Observable::fromIterable)
                .flatMapCompletable(uploadData -> {
                    final Long cashedId = uploadData.CashedId;
                    final File videoFile = new File(uploadData.getImageLocalPath());

                    // The request body refers to the file, which is read when the request is sent;
                    // it is built before the existence check below.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), videoFile);
                    MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData(
                            "file",
                            FilenameUtils.getName(videoFile.getAbsolutePath()),
                            requestBody
                    );

                    final Long idTemplate = uploadData.getTemplateId();
                    final Long idProject = uploadData.getLocationId();
                    final String comment = uploadData.getComment();
                    final String currentDateAndTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());

                    // A video missing from disk is marked failed and counted as done.
                    if (!videoFile.exists()) {
                        updateToFailed(cashedId, currentDateAndTime, getString(R.string.can_not_find_the_video_on_the_disk));
                        return Completable.complete();
                    }

                    updateToInit(cashedId, currentDateAndTime);

                    return network.uploadVideo(token, fileToUpload, idTemplate, idProject, comment)
                            .doOnError(throwable -> handleNetworkError(throwable, cashedId, currentDateAndTime))
                            .doOnComplete(() -> {
                                deleteFromDatabase(cashedId);
                                googleAnalytics.sendUploadVideoEvent();
                            })
                            .onErrorComplete();
                });
    }

    /**
     * Builds the failure text stored on the row. For an HttpException with a body, the body is
     * parsed as JSON and re-serialised; for any other throwable, its localized message is used,
     * which may be null. "Error body is null!" remains only when an HttpException has no body.
     */
    private void handleNetworkError(Throwable throwable, Long cashedId, String syncTimestamp) {
        String errorMessage = "Error body is null!";
        try {
            if (throwable instanceof HttpException) {
                ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                if (errorBody != null) {
                    // If the body is not a JSON object, JSONObject throws, and the catch below
                    // keeps the default message.
                    errorMessage = new JSONObject(errorBody.string()).toString();
                }
            } else {
                errorMessage = throwable.getLocalizedMessage();
            }
        } catch (Exception e) {
            // Fall back to the message set so far
        }

        updateToFailed(cashedId, syncTimestamp, errorMessage);
    }

    /**
     * Loads the failed photo rows once, converts each to PhotoUploaderParams with the row id
     * copied into CashedId, and gathers them into a list that is empty when there are no rows.
     */
    private Single<List<PhotoUploaderParams>> getFailedPhotos(String tenantSchema, String userName) {
        return Observable
                .fromCallable(() -> database.selectAllFailedPhotosOnce(tenantSchema, userName))
                .flatMap(Observable::fromIterable)
                .map(details -> {
                    PhotoUploaderParams params = new PhotoUploaderParams(
                            details.tenantSchemaName,
                            details.imageLocalPath,
                            details.projectName,
                            details.projectId,
                            details.username,
                            details.locationName,
                            details.locationId,
                            details.templateName,
                            details.templateId,
                            new ResizeModel(details.resizeModelId, details.resizeModelScale, details.resizeModelSize),
                            details.photoComment,
                            details.projectCode,
                            details.locationCode,
                            details.errorDesc
                    );
                    params.CashedId = details.id;
                    return params;
                })
                .toList();
    }

    /**
     * Performs the same one-shot load and conversion as getFailedPhotos, but for failed video
     * rows.
     */
    private Single<List<PhotoUploaderParams>> getFailedVideos(String tenantSchema, String userName) {
        return Observable
                .fromCallable(() -> database.selectAllFailedVideosOnce(tenantSchema, userName))
                .flatMap(Observable::fromIterable)
                .map(details -> {
                    PhotoUploaderParams params = new PhotoUploaderParams(
                            details.tenantSchemaName,
                            details.imageLocalPath,
                            details.projectName,
                            details.projectId,
                            details.username,
                            details.locationName,
                            details.locationId,
                            details.templateName,
                            details.templateId,
                            new ResizeModel(details.resizeModelId, details.resizeModelScale, details.resizeModelSize),
                            details.photoComment,
                            details.projectCode,
                            details.locationCode,
                            details.errorDesc
                    );
                    params.CashedId = details.id;
                    return params;
                })
                .toList();
    }

    private void updateToInit(Long cashedId, String currentDateAndTime) {
        // This same DAO update marks both photo and video rows as init.
        database.updateFailedPhotoStatusToInit(cashedId, currentDateAndTime);
    }

    private void updateToFailed(Long cashedId, String currentDateAndTime, String errorMessage) {
        database.updateFailedTimestampCashedById(cashedId, currentDateAndTime, errorMessage);
    }

    private void deleteFromDatabase(Long cashedId) {
        database.deleteDetailsById(cashedId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Supplies the three schedulers the pipelines use, so inject can substitute other schedulers.
     */
    public interface SchedulerProvider {
        io.reactivex.Scheduler io();
        io.reactivex.Scheduler single();
        io.reactivex.Scheduler ui();
    }

    /**
     * Maps io to the RxJava io pool, single to one shared thread, and ui to the Android main
     * thread.
     */
    private static class SyncSchedulers implements SchedulerProvider {
        @Override
        public io.reactivex.Scheduler io() {
            return Schedulers.io();
        }

        @Override
        public io.reactivex.Scheduler single() {
            return Schedulers.single();
        }

        @Override
        public io.reactivex.Scheduler ui() {
            return AndroidSchedulers.mainThread();
        }
    }

    /**
     * Groups the upload analytics hooks called after successful uploads.
     */
    public interface GoogleAnalytics {
        void sendUploadPhotoAnalytics();
        void sendUploadVideoEvent();
        void sendUploadDocumentEvent();
    }

    /**
     * Each method forwards to the matching tracking helper using the tracker from App.
     */
    public static class SyncGoogleAnalytics implements GoogleAnalytics {
        @Override
        public void sendUploadPhotoAnalytics() {
            GoogleAnalyticsEventTracking.send_upload_photo_analytics(App.getDefaultTracker());
        }

        @Override
        public void sendUploadVideoEvent() {
            GoogleAnalyticsEventTracking.sendUploadVideoEvent(App.getDefaultTracker());
        }

        @Override
        public void sendUploadDocumentEvent() {
            GoogleAnalyticsEventTracking.sendUploadDocumentEvent(App.getDefaultTracker());
        }
    }
}
