/*
 * Prepares a photo file on a background thread and hands it to the shared upload repository. If
 * the params already carry a non-empty local path, sendPhoto uses that file as it is. Otherwise it
 * copies the camera preview into a new timestamped JPEG in a CloseOut folder. Then, on the main
 * thread, it writes the file's path back into the params, starts the upload and raises isSending.
 * inject must run before sendPhoto, because the preview path and both schedulers come from the
 * injected objects. The upload result comes from the repository's LiveData, and copy failures go
 * to errorMessage.
 */
package rs.torlabex.closeout.modelviews.photo_sender;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Single;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rs.torlabex.closeout.data.rest.camera.PhotoUploaderParams;
import rs.torlabex.closeout.repositories.PhotoSenderRepository;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.ui.activities.camera.ImageUploadActivity;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;
import rs.torlabex.closeout.utils.SingleLiveEvent;

public class PhotoSenderViewModel extends AndroidViewModel {

    /**
     * Obtained in the constructor; the other two fields stay null until inject is called.
     */
    private PhotoSenderRepository photoSenderRepository;
    private FileManager fileManager;
    private Schedulers schedulers;

    /**
     * Set only by sendPhoto's error callback, when preparing the file throws.
     */
    private final SingleLiveEvent<String> errorMessage = new SingleLiveEvent<>();
    /**
     * Only ever set to true in this class; nothing here resets it after an upload finishes.
     */
    private final MutableLiveData<Boolean> isSending = new MutableLiveData<>();

    public PhotoSenderViewModel(Application application){
        super(application);
        photoSenderRepository = PhotoSenderRepository.getInstance(application.getApplicationContext());
    }

    public void inject(FileManager fileManager, Schedulers schedulers){
        this.fileManager = fileManager;
        this.schedulers = schedulers;
    }

    /**
     * Passes the repository's LiveData through, so observers see uploads started by either
     * uploadPhoto or sendPhoto.
     */
    public LiveData<Boolean> isSentPhotoUploadedSuccessful(){
        return photoSenderRepository.isSentPhotoUploadedSuccessful();
    }

    public LiveData<String> getErrorMessage(){
        return errorMessage;
    }

    public LiveData<Boolean> isSending() {
        return isSending;
    }

    /**
     * Uploads the params as given, with no file copy and no change to isSending.
     */
    public void uploadPhoto(PhotoUploaderParams photoUploaderParams) {
        photoSenderRepository.uploadPhoto(photoUploaderParams);
    }

    public void sendPhoto(PhotoUploaderParams paramsForUploadingPhoto) {
        Single.fromCallable(() -> {
            String imagePath = paramsForUploadingPhoto.getImageLocalPath();
            // TextUtils.isEmpty is true for both null and "", so either one leads to the copy path
            // below.
            if (!TextUtils.isEmpty(imagePath)){
                return new File(imagePath);
            }

            // Needs fileManager, so a call made before inject fails here and reaches the error
            // callback.
            File previewImage = new File(fileManager.getPhotoPreviewPath());
            File outputImage = new File(
                    Constants.PATH_TO_SAVE_PHOTOS + File.separator + "CloseOut");
            // Creates the folder and any missing parent folders on first use.
            if (!outputImage.exists()) {
                outputImage.mkdirs();
            }

            // Milliseconds in the name keep two sends within the same second apart. Locale.ENGLISH
            // keeps the digits ASCII on any device locale.
            String imageName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS",
                    Locale.ENGLISH).format(new Date()) + ".jpg";
            File output = new File(outputImage, imageName);
            // Copy the preview image into the timestamped file.
            try (BufferedSource bufferedSource = Okio.buffer(Okio.source(previewImage));
                 BufferedSink bufferedSink = Okio.buffer(Okio.sink(output))) {
                // Reads the source until it is exhausted. Any IO failure propagates out of the
                // callable to the error callback, and try-with-resources closes both streams.
                bufferedSink.writeAll(bufferedSource);
            }

            return output;
        })
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(file -> {
                    // Runs on the main thread because of observeOn. Writing the path into the
                    // caller's params means a later sendPhoto with the same object skips the copy
                    // and reuses this file.
                    paramsForUploadingPhoto.setImageLocalPath(file.getAbsolutePath());
                    photoSenderRepository.uploadPhoto(paramsForUploadingPhoto);
                    isSending.setValue(true);
                }, throwable -> {
                    Log.e(ImageUploadActivity.class.getSimpleName(), "Failed to write image to the disk.");
                    errorMessage.setValue("Failed to write image to the disk. Try again.");
                });
    }
}
