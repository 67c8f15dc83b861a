/*
 * Downloads one image document from the user API, decodes its Base64 content and writes the bytes
 * to a single fixed file path supplied by FileManager, returning that file as a Single. The
 * network call is subscribed on the io scheduler and results are delivered on the main thread,
 * which the view model relies on when it sets LiveData values.
 */
package rs.torlabex.closeout.ui.activities.placeholder_details;

import android.util.Base64;

import io.reactivex.Single;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.FileManager;

public class PlaceholderStatusDescriptionRepository {

    private final Schedulers schedulers;
    private final UserApi network;
    private final FileManager fileManager;

    public PlaceholderStatusDescriptionRepository(Schedulers schedulers, UserApi network, FileManager fileManager) {
        this.schedulers = schedulers;
        this.network = network;
        this.fileManager = fileManager;
    }

    public Single<File> getPhoto(String token, long alfrescoId) {
        return network.getPhoto(token, alfrescoId)
                .subscribeOn(schedulers.io())
                .map(doc -> {
                    // Every fetch reuses this one path, so the previous image is deleted first and
                    // the returned File always points to the latest download.
                    File imageFile = new File(fileManager.getPhotoStatusDescriptionPath());
                    imageFile.delete(); // delete before override

                    // Base64 encoded data
                    byte[] bytes = Base64.decode(doc.getStringImageBytes(), Base64.DEFAULT);

                    // try-with-resources closes the sink, so the bytes are flushed before the file
                    // is returned. An IOException thrown here becomes the Single's error.
                    try (BufferedSink bufferedSink = Okio.buffer(Okio.sink(imageFile))) {
                        bufferedSink.write(bytes);
                    }

                    return imageFile;
                })
                .observeOn(schedulers.mainThread());
    }
}
