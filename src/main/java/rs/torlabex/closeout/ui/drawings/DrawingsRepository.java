/*
 * Fetches a photo's drawings from the user API and turns the JSON response into local image files.
 * Both methods read the response body as a stream with Gson's JsonReader, subscribe on the io
 * scheduler and deliver the result on the main thread. hasDrawings only checks whether the
 * top-level array has a first element. getDrawings decodes every image into a file and returns one
 * Drawing per file.
 */
package rs.torlabex.closeout.ui.drawings;

import com.google.gson.stream.JsonReader;

import io.reactivex.Single;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;

import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.FileManager;

public class DrawingsRepository {

    private final Schedulers schedulers;
    private final UserApi network;
    private final FileManager fileManager;

    public DrawingsRepository(Schedulers schedulers, UserApi network, FileManager fileManager) {
        this.schedulers = schedulers;
        this.network = network;
        this.fileManager = fileManager;
    }

    public Single<Boolean> hasDrawings(String token, Long photoId) {
        return network.hasDrawings(token, photoId)
                .subscribeOn(schedulers.io())
                .map(body -> {
                    // Closing the reader also closes the body's stream. Only the opening bracket
                    // and the first-element check are read, so "[]" gives false and any non-empty
                    // array gives true.
                    try (JsonReader jsonReader = new JsonReader(
                            new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8))) {
                        jsonReader.beginArray();
                        return jsonReader.hasNext();
                    }
                })
                .observeOn(schedulers.mainThread());
    }

    public Single<List<Drawing>> getDrawings(String token, Long photoId) {
        return network.getDrawings(token, photoId)
                .subscribeOn(schedulers.io())
                .map(body -> {
                    List<Drawing> list = new ArrayList<>();

                    try (JsonReader jsonReader = new JsonReader(
                            new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8))) {
                        jsonReader.beginArray();
                        int counter = 0;
                        while (jsonReader.hasNext()) {
                            jsonReader.beginObject();
                            while (jsonReader.hasNext()) {
                                String name = jsonReader.nextName();
                                if ("imageBytes".equals(name)) {
                                    // The counter advances only for entries that hold imageBytes.
                                    // Three images are therefore written to the drawings path
                                    // followed by 0, 1 and 2, replacing any files left at those
                                    // paths by an earlier fetch.
                                    File file = new File(fileManager.getDrawingsPath() + counter);
                                    file.delete();
                                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                                        // A string that is not valid base64 decodes to null.
                                        // requireNonNull then throws, and the Single fails instead
                                        // of emitting a partial list.
                                        sink.write(Objects.requireNonNull(ByteString.decodeBase64(jsonReader.nextString())));
                                    }
                                    list.add(new Drawing(file));
                                    counter++;
                                } else {
                                    // Every other field is skipped, so an entry without imageBytes
                                    // adds nothing to the list.
                                    jsonReader.skipValue();
                                }
                            }
                            jsonReader.endObject();
                        }
                        jsonReader.endArray();
                    }
                    return list;
                }).observeOn(schedulers.mainThread());
    }

}
