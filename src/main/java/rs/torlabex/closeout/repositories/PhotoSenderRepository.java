/*
 * Takes a captured photo, optionally shrinks it to a template's size rule, and uploads its bytes
 * to the server, keeping a local database row that describes each upload in progress. uploadPhoto
 * validates the parameters, prepares the upload details and asks the media scanner to index the
 * original. It then chains compressImage, file reading, row insertion and the API call across the
 * single, io and main-thread schedulers. A failed upload writes the error text into its row, while
 * a successful one deletes the row. The result reaches observers through a Boolean LiveData that
 * is reset to null right after each value.
 */
package rs.torlabex.closeout.repositories;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

import retrofit2.HttpException;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.data.rest.template.ResizeModel;
import rs.torlabex.closeout.data.room.SyncPhotoStatus;
import rs.torlabex.closeout.data.room.UploadDetailsDatabase;
import rs.torlabex.closeout.data.room.UploadDetailsEntity;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.service.analytics_tracking.ga_events.GoogleAnalyticsEventTracking;
import rs.torlabex.closeout.utils.image.resizer_lib.util.ImageUtils;
import rs.torlabex.closeout.utils.image_resizing.ImageCompressor;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class PhotoSenderRepository {

    private Context mContext;
    private UserApi userApi;
    /**
     * Created lazily by getInstance without locking, and the first Context passed in is kept for
     * toasts, broadcasts and the database while later arguments are ignored.
     */
    private static PhotoSenderRepository mInstance;
    private UploadDetailsDatabase mDb;

    /**
     * Holds true or false only while it is being dispatched, since each result is followed by
     * null, so an observer that becomes active later sees null rather than an old result.
     */
    private MutableLiveData<Boolean> isUploadingSuccessful = new MutableLiveData<>();

    private PhotoSenderRepository(Context context) {
        mContext = context;
        mDb = UploadDetailsDatabase.getDatabase(context);
        userApi = HttpClient.getInstance().getUserClient();
    }

    public static PhotoSenderRepository getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new PhotoSenderRepository(context);
        }
        return mInstance;
    }

    public LiveData<Boolean> isSentPhotoUploadedSuccessful() {
        return isUploadingSuccessful;
    }

    public void setIsUploadingSuccessful(Boolean isSuccessful) {
        this.isUploadingSuccessful.setValue(isSuccessful);
    }

    public static Single<File> compressImage(File file, ResizeModel resizeModel) {
        // The Single never signals an error, because every failure path, including the catch
        // below, emits the original file instead.
        return Single.create(emitter -> {
            try {
                long availableResSizeKb = 0;
                // The template does not have resizing cfg, don't do anything.
                if (resizeModel == null || (resizeModel.getScale() == null && resizeModel.getSize() == null)) {
                    emitter.onSuccess(file);
                    return;
                }

                // Get original photo size image in kB.
                long originalPhotoSizeKb = file.length() / 1024;
                if (resizeModel.getScale() != null) {
                    // The image size should be scale % of the original image size.
                    availableResSizeKb = (long) (originalPhotoSizeKb * (resizeModel.getScale()/100.0f));
                }
                // The image size should fit predefined image size (always fit this size).
                if (resizeModel.getSize() != null) {
                    // Size overrides scale when both are set, so scale 50 with size 300 yields a
                    // 300 kB target whatever the original size.
                    availableResSizeKb = resizeModel.getSize();
                }

                // Do picture compression only if the size to achieve is positive.
                if (availableResSizeKb > 0) {


                    // Store image's actual orientation before resize!
                    ExifInterface exifInterface = new ExifInterface(file);
                    // May be null when the file carries no orientation tag, and the finally block
                    // then writes that null back.
                    String orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
                    // Before calling compression we need to reset image orientation to NORMAL or the photo could get wrong orientation!
                    // You loose only image's rotation, not the image!
                    exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, null);
                    //Saving Exif to the image - ExifInterface.TAG_ORIENTATION is now NULL
                    exifInterface.saveAttributes();

                    File compressedFile;
                    // The finally block restores the orientation on the original file even when
                    // compression throws, so a failed attempt does not leave the source photo
                    // without its rotation tag.
                    try {
                        compressedFile = ImageCompressor.compress(file, availableResSizeKb);
                    } finally {
                        // Return back the image's rotation (from the original file)!
                        exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                        exifInterface.saveAttributes();
                    }
                    // EXIF data is copied from the original, which at this point holds its
                    // orientation tag again.
                    ImageUtils.copyExifData(file.getAbsolutePath(), compressedFile.getAbsolutePath());
                    emitter.onSuccess(compressedFile);
                } else {
                    emitter.onSuccess(file);
                }
            } catch (Exception e) {
                Log.e(PhotoSenderRepository.class.getSimpleName(), "Error happened during file compression. Returning the original file.", e);
                emitter.onSuccess(file);
            }
        });
    }

    public void uploadPhoto(PhotoUploaderParams photoUploaderParams) {
        // All five values are required for the database row, so if any is null the user sees a
        // toast listing the parameters and nothing is stored or uploaded.
        if(photoUploaderParams.getLocationId() == null
                || photoUploaderParams.getProjectId() == null
                || photoUploaderParams.getTemplateId() == null
                || photoUploaderParams.getUsername() == null
                || photoUploaderParams.getTenantSchemaName() == null) {
            StringBuffer toastMsg = new StringBuffer();
            toastMsg.append("* Write to local storage is not successful! *").append(System.lineSeparator());
            toastMsg.append("Status initialization failed! Some params are null!").append(photoUploaderParams.toString());

            Toast toast = Toast.makeText(mContext, toastMsg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        ResizeModel resizeModel = photoUploaderParams.getResizeModel();
        String comment = photoUploaderParams.getComment();
        String imagePath = photoUploaderParams.getImageLocalPath();
        Long templateId = photoUploaderParams.getTemplateId();
        Long locationId = photoUploaderParams.getLocationId();

        // Read once here and reused for the upload request, and null if no token was saved.
        String token = App.sSharedPreferences.getString("loggedUserToken", null);

        // Timestamp of the upload
        Date d = new Date();
        // The pattern gives year, month and day, an underscore, hours, minutes and seconds,
        // another underscore, then milliseconds.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.ENGLISH);
        String timeStamp = s.format(d);

        String storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + File.separator + "CloseOut";

        // These stay null when there is no resize model, so the stored row records that no
        // resizing was configured.
        Long templateForResizeId = null;
        Float scale = null;
        Long size = null;
        if(resizeModel != null) {
            templateForResizeId = resizeModel.getId();
            scale = resizeModel.getScale();
            size = resizeModel.getSize();
        }

        // Built with status INIT but inserted into the database only later, after the photo bytes
        // have been read.
        UploadDetailsEntity uploadDetailsEntity = new UploadDetailsEntity(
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
                timeStamp,
                templateForResizeId,
                scale,
                size,
                photoUploaderParams.getComment(),
                photoUploaderParams.getProjectCode(),
                photoUploaderParams.getLocationCode(), "");

        File originalPhoto = new File(imagePath);
        // Checked before the gallery scan and compression, so a missing file ends the call with a
        // toast and no row is written.
        if (!originalPhoto.exists()) {
            Toast.makeText(mContext, "Can not find the image on the disk!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Scan a saved file in gallery to show it to user.
        galleryAddPhoto(imagePath);

        // Preparing file compression
        compressImage(originalPhoto, resizeModel)
                // Subscribe and observe on some other threads for scheduling job on some other threads
                .subscribeOn(Schedulers.single())
                .observeOn(Schedulers.io())
                // Start reading file and send data to server
                .map(photo -> {
                    byte[] fileBytes = FileUtils.readFileToByteArray(photo);
                    // Only a compressed copy differs from the original, and the original itself is
                    // kept here and deleted later only in the photo_picker case.
                    if (!originalPhoto.equals(photo)) {
                        // Delete a temporary file after reading
                        photo.getAbsoluteFile().delete();
                    }
                    return fileBytes;
                })
                .flatMap(photoBytes -> {
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), photoBytes);
                    // Runs on the io thread before the request, so a row exists for the whole
                    // upload, while a read failure above skips this step and no row is created.
                    long photoCacheRowId = insertCacheDataToDb(uploadDetailsEntity);
                    return userApi.uploadPhotoToServerSingle(token, requestBody, templateId, locationId, comment)
                            .doOnError(throwable -> {
                                // Stays as this default text when an HTTP error has no body or its
                                // body cannot be read or parsed as JSON.
                                String errorMessage = "Error body is null!";
                                try {
                                    if (throwable instanceof HttpException) {
                                        HttpException exception = (HttpException) throwable;
                                        ResponseBody body = exception.response().errorBody();
                                        if(body != null)
                                            errorMessage = new JSONObject(body.string()).toString();
                                    } else {
                                        // Non-HTTP errors, such as network failures, store the
                                        // exception's localized message, which may be null.
                                        errorMessage = throwable.getLocalizedMessage();
                                    }
                                } catch (Exception ignored) {}
                                // The row is kept and now holds the error text, so the upload
                                // details stay stored after a failure.
                                updateCacheDataToDb(photoCacheRowId, errorMessage);
                            })
                            .doOnSuccess(responseBody -> {
                                // The response body is not otherwise used, so it is closed here to
                                // release the connection.
                                responseBody.close();
                                GoogleAnalyticsEventTracking.send_upload_photo_analytics(App.getDefaultTracker());
                                // Removing the row marks the upload as done, so a successful
                                // upload leaves no row behind.
                                deleteCacheDataToDb(photoCacheRowId);
                                // Originals whose path contains photo_picker are removed after
                                // upload, and all other originals stay on disk.
                                if(originalPhoto.getAbsolutePath().contains("photo_picker")) {
                                    originalPhoto.delete();
                                }
                            });
                })

                // Subscribe and observer on different Scheduler
                .observeOn(AndroidSchedulers.mainThread())

                // Handle any errors
                .subscribe(responseBody -> {
                    // Setting null right after true delivers true to active observers and then
                    // clears it, so the same result is not replayed.
                    isUploadingSuccessful.setValue(true);
                    isUploadingSuccessful.setValue(null);
                }, throwable -> {
                    // Any error from reading, inserting or uploading ends here, since compression
                    // itself never fails.
                    isUploadingSuccessful.setValue(false);
                    isUploadingSuccessful.setValue(null);
                    Log.e("PhotoSenderRepository", "uploadPhoto: ", throwable);
                });

    }

    // Returns the local database entity ID.
    private long insertCacheDataToDb(UploadDetailsEntity entity) {
        // Called from the io thread inside the upload chain, which keeps this database write off
        // the main thread.
        return mDb.detailsDao().insert(entity);
    }

    private void deleteCacheDataToDb(long rowId) {
        mDb.detailsDao().deleteDetailsById(rowId);
    }

    private void updateCacheDataToDb(Long rowId, String errorMessage) {
        // Stores the error message on the row identified by the id that insertCacheDataToDb
        // returned.
        mDb.detailsDao().updateById(rowId, errorMessage);
    }

    private void galleryAddPhoto(String filePath) {
        // Broadcasts a media scanner request for the file URI so the gallery indexes the photo,
        // and the call returns without waiting for the scan.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(filePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }
}
