/*
 * Downloads a template node's example image and stores it as a local file. getPhotoInstructions
 * returns a Single that calls the API on the IO scheduler and decodes the Base64 image bytes from
 * the response. It writes them to the file manager's instructions path and emits that File on the
 * main thread.
 */
package rs.torlabex.closeout.ui.activities.photo_instructions;

import android.util.Base64;

import io.reactivex.Single;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.FileManager;

public class PhotoInstructionsRepository {

    private final FileManager fileManager;
    private final UserApi userApi;
    private final Schedulers schedulers;

    public PhotoInstructionsRepository(FileManager fileManager, UserApi userApi, Schedulers schedulers) {
        this.fileManager = fileManager;
        this.userApi = userApi;
        this.schedulers = schedulers;
    }

    public Single<File> getPhotoInstructions(String token, Long templateTreeId) {
        return userApi.getPhotoInstructions(token, templateTreeId)
                .subscribeOn(schedulers.io())
                .map(document -> {
                    // Every call uses the same path, so each download overwrites the previous
                    // image.
                    File file = new File(fileManager.getPhotoInstructionsPath());

                    // Removes any earlier file before writing; the boolean result is ignored.
                    file.delete();

                    // try-with-resources closes the sink, which flushes the buffered bytes before
                    // the file is returned. A decode or write error thrown here reaches the
                    // subscriber's error callback.
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        sink.write(Base64.decode(document.getStringImageBytes(), Base64.DEFAULT));
                    }

                    return file;
                })
                .observeOn(schedulers.mainThread());
    }
}
