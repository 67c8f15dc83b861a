/*
 * Runs photo and video uploads in a foreground Android service, with one upload for each start
 * intent built by createIntent. onStartCommand counts the upload, records its start id and passes
 * the params to uploadVideo or uploadPhoto. Each of those stores an upload-details row through the
 * Room DAO, sends the file through UserApi, and deletes the row on success. On error or
 * cancellation it marks the row failed with a timestamp and a message instead. The shared counter
 * and lastStartId let the last upload to finish stop the service, and onDestroy disposes every
 * pending RxJava chain.
 */
package rs.torlabex.closeout.service.sync;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONObject;

import retrofit2.HttpException;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.room.SyncPhotoStatus;
import rs.torlabex.closeout.data.room.UploadDetailsDao;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.repositories.PhotoSenderRepository;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.service.analytics_tracking.ga_events.GoogleAnalyticsEventTracking;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;

public class UploadService extends Service {

    /**
     * Intent extra keys written by createIntent and read back in onStartCommand; the type travels
     * as the enum constant's name.
     */
    private static final String EXTRA_UPLOAD_PARAMS = "upload-params";
    private static final String EXTRA_UPLOAD_TYPE = "upload-type";

    /**
     * Action carried by the notification's cancel PendingIntent; onStartCommand checks for it
     * before reading any upload extras, because that intent carries none.
     */
    private static final String ACTION_STOP_SELF = "rs.torlabex.closeout.STOP_SELF_ACTION";

    /**
     * Formats the start and failure timestamps stored with each row; the fixed English locale
     * keeps the digits and format the same whatever the device locale is.
     */
    @SuppressLint("ConstantLocale")
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Holds every upload subscription so that onDestroy can dispose them all at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Uploads started but not yet finished. Example: two uploads start (count 2); the first
     * finishes (1) and the service keeps running; the second finishes (0) and stops it.
     */
    private final AtomicInteger numberOfUploads = new AtomicInteger();
    /**
     * Start id of the newest upload. A finishing upload reads it before it decrements the counter
     * and passes it to stopSelf, so a start that came in meanwhile keeps the service running.
     */
    private volatile int lastStartId;

    /**
     * Set in onCreate, which the system runs before any onStartCommand, so the upload methods can
     * use these fields directly.
     */
    private FileManager fileManager;

    private UserApi network;
    private UploadDetailsDao database;

    private Schedulers schedulers;

    /**
     * The constant's name is stored in the intent and parsed back with Type.valueOf, so the two
     * must match exactly.
     */
    public enum Type {PHOTO, VIDEO}

    /**
     * Each intent built here triggers exactly one upload in onStartCommand; params travels as a
     * Parcelable extra.
     */
    public static Intent createIntent(Context context, PhotoUploaderParams params, Type type) {
        final Intent intent = new Intent(context, UploadService.class);
        intent.putExtra(EXTRA_UPLOAD_PARAMS, params);
        intent.putExtra(EXTRA_UPLOAD_TYPE, type.toString());
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Goes to the foreground first, so the uploading notification and its cancel action appear
        // as soon as the service is created.
        startForeground();

        fileManager = new FileManager(getApplicationContext());
        network = HttpClient.getInstance().getUserClient();
        database = UploadDetailsDatabase.getDatabase(getApplicationContext()).detailsDao();

        schedulers = new SchedulersImpl();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String action = intent.getAction();
        // stopSelf without a start id stops the service even while uploads are pending; onDestroy
        // then disposes them and their rows are marked canceled.
        if (ACTION_STOP_SELF.equals(action)) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // Past this point the intent must carry both extras; a missing type string makes
        // Type.valueOf throw.
        final PhotoUploaderParams photoUploaderParams = intent.getParcelableExtra(EXTRA_UPLOAD_PARAMS);

        final String type = intent.getStringExtra(EXTRA_UPLOAD_TYPE);
        final Type uploadType = Type.valueOf(type);

        // The count is raised and the start id recorded before the upload begins, so an upload
        // that fails at once still finds a count of at least one when its doFinally decrements it.
        numberOfUploads.incrementAndGet();
        lastStartId = startId;

        switch (uploadType) {
            case VIDEO:
                uploadVideo(photoUploaderParams);
                break;
            case PHOTO:
                uploadPhoto(photoUploaderParams);
                break;
            default:
                // should never happen
                throw new RuntimeException();
        }

        return START_NOT_STICKY;
    }

    private void uploadVideo(PhotoUploaderParams photoUploaderParams) {
        // Read once when the upload starts; null when no token is stored, and passed to the API as
        // it is.
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);

        final File file = new File(photoUploaderParams.getImageLocalPath());
        // Builds a multipart part named "file" with the file's own name and type video/mp4; the
        // request body reads its bytes from disk.
        final MultipartBody.Part body = MultipartBody.Part.createFormData("file",
                FilenameUtils.getName(file.getAbsolutePath()),
                RequestBody.create(MediaType.parse("video/mp4"), file));

        final Long templateId = photoUploaderParams.getTemplateId();
        final Long locationId = photoUploaderParams.getLocationId();

        final String comment = photoUploaderParams.getComment();
        final String date = DATE_FORMAT.format(new Date());

        // Row with status INIT and the start time; it is deleted when the upload succeeds, so rows
        // that remain belong to failed or canceled uploads.
        final UploadDetailsEntity entity = new UploadDetailsEntity(
                photoUploaderParams.getProjectId(),
                photoUploaderParams.getLocationId(),
                photoUploaderParams.getTemplateId(),
                photoUploaderParams.getUsername(),
                photoUploaderParams.getTenantSchemaName(),
                photoUploaderParams.getProjectName(),
                photoUploaderParams.getLocationName(),
                photoUploaderParams.getTemplateName(),
                photoUploaderParams.getImageLocalPath(),
                SyncPhotoStatus.INIT,
                date,
                photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getId() : null,
                photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getScale() : null,
                photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getSize() : null,
                photoUploaderParams.getComment(),
                photoUploaderParams.getProjectCode(),
                photoUploaderParams.getLocationCode(),
                "");

        // Inserts the row on the io scheduler, then uploads. doOnError records the server or
        // exception message. doOnDispose records a cancel message if the chain is disposed
        // mid-upload, and unsubscribeOn moves that database write to io. The error consumer is
        // empty because the failure has already been stored.
        final Disposable disposable = insertIntoDatabaseSingle(entity)
                .subscribeOn(schedulers.io())
                .flatMapCompletable(id -> network.uploadVideo(token, body, templateId, locationId, comment)
                        .doOnError(throwable -> handleNetworkError(throwable, id, date))
                        .doOnDispose(() -> updateToFailed(id, date, getString(R.string.upload_canceled)))
                        .doOnComplete(() -> {
                            deleteFromDatabase(id);
                            GoogleAnalyticsEventTracking.sendUploadVideoEvent(App.getDefaultTracker());
                        })
                )
                .doFinally(() -> {
                    // Example: upload A (start id 1) finishes after upload B (start id 2) has
                    // started. The count drops to 1, so nothing stops. When B finishes the count
                    // reaches 0 and stopSelf(2) matches the newest start.
                    final int startId = lastStartId;
                    if (numberOfUploads.decrementAndGet() < 1) {
                        stopSelf(startId);
                    }
                })
                .unsubscribeOn(schedulers.io())
                .subscribe(() -> {
                }, throwable -> {
                });

        disposables.add(disposable);
    }

    private void uploadPhoto(PhotoUploaderParams photoUploaderParams) {
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);

        final Long templateId = photoUploaderParams.getTemplateId();
        final Long locationId = photoUploaderParams.getLocationId();
        final String comment = photoUploaderParams.getComment();

        final String date = DATE_FORMAT.format(new Date());

        // Resolves the file to send on io, compresses it on the single scheduler, and then returns
        // to io for file reads, the database insert and the upload.
        final Disposable disposable = getPhotoFileForUploadAndSetImagePath(photoUploaderParams)
                .subscribeOn(schedulers.io())
                .flatMap(photoFile -> PhotoSenderRepository.compressImage(photoFile, photoUploaderParams.getResizeModel())
                        .subscribeOn(schedulers.single())
                        .map(newFile -> new Pair<>(photoFile, newFile))
                )
                .observeOn(schedulers.io())
                .map(fileFilePair -> {
                    final File photoFile = fileFilePair.first;
                    final File newFile = fileFilePair.second;

                    // The whole compressed image is loaded into memory, so any temporary file can
                    // be deleted before the upload begins.
                    final byte[] fileBytes = FileUtils.readFileToByteArray(newFile);

                    // A file different from the source is a separate compressed output and is
                    // removed; if compression returned the source itself, the source is kept.
                    if (!photoFile.equals(newFile)) {
                        newFile.getAbsoluteFile().delete();
                    }
                    return new Pair<>(photoFile, fileBytes);
                })
                .flatMap(fileBytesPair -> {
                    //Saving entity in DB
                    final File photoFile = fileBytesPair.first;
                    final byte[] fileBytes = fileBytesPair.second;

                    final RequestBody reqFile = RequestBody.create(MediaType.parse("application/octet-stream"), fileBytes);

                    // getImageLocalPath is read after getPhotoFileForUploadAndSetImagePath may
                    // have changed it, so for a preview photo the row points to the copy in the
                    // media directory.
                    final UploadDetailsEntity entity = new UploadDetailsEntity(
                            photoUploaderParams.getProjectId(),
                            photoUploaderParams.getLocationId(),
                            photoUploaderParams.getTemplateId(),
                            photoUploaderParams.getUsername(),
                            photoUploaderParams.getTenantSchemaName(),
                            photoUploaderParams.getProjectName(),
                            photoUploaderParams.getLocationName(),
                            photoUploaderParams.getTemplateName(),
                            photoUploaderParams.getImageLocalPath(),
                            SyncPhotoStatus.INIT,
                            date,
                            photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getId() : null,
                            photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getScale() : null,
                            photoUploaderParams.getResizeModel() != null ? photoUploaderParams.getResizeModel().getSize() : null,
                            photoUploaderParams.getComment(),
                            photoUploaderParams.getProjectCode(),
                            photoUploaderParams.getLocationCode(),
                            "");

                    // Inserted directly on the io thread set by observeOn. If the insert throws,
                    // the chain fails before the upload starts and no row exists to update.
                    final long id = insertIntoDatabase(entity);
                    return network.uploadPhotoToServerSingle(token, reqFile, templateId, locationId, comment)
                            .doOnError(throwable -> handleNetworkError(throwable, id, date))
                            .doOnDispose(() -> updateToFailed(id, date, getString(R.string.upload_canceled)))
                            .doOnSuccess(response -> {
                                // The body's content is not used, so it is closed at once to
                                // release the response.
                                response.close();
                                GoogleAnalyticsEventTracking.send_upload_photo_analytics(App.getDefaultTracker());
                                deleteFromDatabase(id);

                                // Only files whose path contains "photo_picker" are deleted after
                                // a successful upload; all other source files stay on disk.
                                if (photoFile.getAbsolutePath().contains("photo_picker")) {
                                    //noinspection ResultOfMethodCallIgnored
                                    photoFile.delete();
                                }
                            });
                })
                .doFinally(() -> {
                    final int startId = lastStartId;
                    if (numberOfUploads.decrementAndGet() < 1) {
                        stopSelf(startId);
                    }
                })
                .unsubscribeOn(schedulers.io())
                .subscribe(response -> {
                }, throwable -> {
                });

        disposables.add(disposable);
    }

    @SuppressLint("SimpleDateFormat")
    private Single<File> getPhotoFileForUploadAndSetImagePath(PhotoUploaderParams params) {
        // fromCallable defers the file work until subscription, so it runs on the io scheduler set
        // by the caller.
        return Single.fromCallable(() -> {
            final String imagePath = params.getImageLocalPath();
            // A non-empty path is used as it is, with no check that the file exists.
            if (!TextUtils.isEmpty(imagePath)) {
                return new File(imagePath);
            }

            // Without a path, the preview file is copied into the CloseOut subdirectory under the
            // configured photo directory.
            final File photoFile = new File(fileManager.getPhotoPreviewPath());

            final String mediaDirName = Constants.PATH_TO_SAVE_PHOTOS + File.separator + "CloseOut";
            final File mediaDir = new File(mediaDirName);

            if (!mediaDir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                mediaDir.mkdirs();
            }

            @SuppressLint("ConstantLocale")
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH).format(new Date());
            final String imageFileName = "JPEG_" + timeStamp + ".jpg";
            final File storeImage = new File(mediaDir, imageFileName);

            // Try-with-resources closes both streams. An IOException fails the Single before any
            // row is inserted, and doFinally still lowers the counter.
            try (BufferedSource source = Okio.buffer(Okio.source(photoFile)); BufferedSink output = Okio.buffer(Okio.sink(storeImage))) {
                output.writeAll(source);
            }

            // Changes the caller's params in place, so the entity built later records the copy's
            // path.
            params.setImageLocalPath(storeImage.getAbsolutePath());

            // Asks the media scanner to index the new copy so that gallery apps can list it.
            final Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(storeImage));
            sendBroadcast(mediaScanIntent);

            return storeImage;
        });
    }

    private Single<Long> insertIntoDatabaseSingle(UploadDetailsEntity entity) {
        // Turns any insert exception into onError, so the video chain fails through doFinally
        // instead of throwing from the subscribe call.
        return Single.create(emitter -> {
            try {
                final long id = insertIntoDatabase(entity);
                emitter.onSuccess(id);
            } catch (Exception ex) {
                emitter.onError(ex);
            }
        });
    }

    private long insertIntoDatabase(UploadDetailsEntity entity) {
        return database.insert(entity);
    }

    private void deleteFromDatabase(Long key) {
        database.deleteDetailsById(key);
    }

    private void updateToFailed(Long key, String failedTimestamp, String errorStack) {
        database.updateFailedTimestampCashedById(key, failedTimestamp, errorStack);
    }

    /**
     * An HTTP error body is parsed as JSON and reserialized; other errors use their localized
     * message, which may be null. Example: an HTTP error whose body is not JSON throws
     * JSONException, so the stored text stays "Error body is null!". Either way the row is marked
     * failed.
     */
    private void handleNetworkError(Throwable throwable, Long key, String failedTimestamp) {
        String errorStack = "Error body is null!";

        try {
            if (throwable instanceof HttpException) {
                final ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                if (errorBody != null) {
                    final JSONObject jsonObject = new JSONObject(errorBody.string());
                    errorStack = jsonObject.toString();
                }
            } else {
                errorStack = throwable.getLocalizedMessage();
            }

        } catch (Exception e) {
            // keep the message set so far
        }

        updateToFailed(key, failedTimestamp, errorStack);
    }

    /**
     * Registers the upload channel before building a notification on "upload-channel", and gives
     * it a cancel action that restarts this service with ACTION_STOP_SELF.
     */
    private void startForeground() {
        final Intent intent = new Intent(this, UploadService.class);
        intent.setAction(ACTION_STOP_SELF);

        final PendingIntent pendingIntent = PendingIntent.getService(this, 0, intent, 0);

        App.registerUploadChannel(this);

        final Notification notification
                = new NotificationCompat.Builder(this, "upload-channel")
                .setSmallIcon(R.drawable.ic_notification_closeout)
                .setContentTitle(getString(R.string.uploading))
                .setShowWhen(false)
                .addAction(0, getString(R.string.cancel), pendingIntent)
                .build();

        // The fixed notification id means every upload shares the one notification.
        startForeground(Constants.NOTIFICATION_ID_UPLOAD_SERVICE, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the chains runs doOnDispose on unfinished uploads, which marks their rows as
        // canceled.
        disposables.clear();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        return null;
    }
}
