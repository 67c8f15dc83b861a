/*
 * Wraps the user API calls for document lists, project and location documents and extra location
 * data, running each request on the io scheduler and delivering its result on the main thread.
 * downloadDocument also streams a document body into a file under a given folder. It remembers
 * that file per node id in an in-memory map, so a later request for the same node returns the file
 * without a network call. The map lives as long as the repository instance.
 */
package rs.torlabex.closeout.repositories;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rs.torlabex.closeout.data.rest.additional_data.AdditionalData;
import rs.torlabex.closeout.data.rest.user_certificate.AlfrescoDocumentWrapper;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.UserApi;

public class DocumentRepository {

    private final Schedulers schedulers;
    private final UserApi network;
    /**
     * Filled only after a download completes successfully and keyed by node id alone, so a
     * different title or folder for the same node still returns the first stored file.
     */
    private final Map<Long, File> cache = new ConcurrentHashMap<>();

    public DocumentRepository(Schedulers schedulers, UserApi network) {
        this.schedulers = schedulers;
        this.network = network;
    }

    public Single<List<AlfrescoDocumentWrapper>> getUpToDateUserDocs(String userToken) {
        return network
                .getUpToDateUserDocsType(userToken)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<List<AlfrescoDocumentWrapper>> getExpiredDocs(String userToken) {
        return network
                .getExpiredUserDocsType(userToken)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<List<AlfrescoDocumentWrapper>> getProjectDocuments(String userToken, long projectId) {
        return network
                .getProjectDocuments(userToken, projectId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<List<AlfrescoDocumentWrapper>> getLocationDocuments(String userToken, long locationId) {
        return network
                .getLocationDocuments(userToken, locationId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<List<AdditionalData>> getAdditionalData(String userToken, long locationId) {
        return network
                .getAdditionalData(userToken, locationId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread());
    }

    public Single<File> downloadDocument(String userToken, long nodeId, String docTitle, String folderPath) {
        // On a hit the stored File is returned as it is, without looking at the folder or title
        // arguments or at the file on disk.
        if (cache.containsKey(nodeId))
            return Single
                    .fromCallable(() -> Objects.requireNonNull(cache.get(nodeId)))
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread());

        File folder = new File(folderPath + File.separator);
        File filePath = new File(folderPath + File.separator + docTitle);
        // The download yields an Observable, and singleOrError turns it into a Single that fails
        // if it emits no body or more than one.
        return network
                .downloadDocumentation(userToken, nodeId)
                .subscribeOn(schedulers.io())
                .flatMap(body -> Observable.fromCallable(() -> {
                    // The check runs before the sink is opened, so no file is created when the
                    // title resolves outside the folder. The body is closed before the failure.
                    try {
                        requireInsideFolder(filePath, folder);
                    } catch (IOException e) {
                        body.close();
                        throw e;
                    }
                    try (BufferedSink sink = Okio.buffer(Okio.sink(filePath));
                         BufferedSource source = Okio.buffer(body.source())) {
                        sink.writeAll(source);
                    } catch (IOException e) {
                        String errMsg = "Failed to write source to the file.";
                        Log.e(DocumentRepository.class.getSimpleName(), errMsg, e);
                        // The write failure is logged and rethrown wrapped in a new IOException,
                        // so the Single errors and the cache is not updated.
                        throw new IOException(errMsg, e);
                    }
                    return filePath;
                }))
                .singleOrError()
                .doOnSuccess(file -> cache.put(nodeId, file))
                .observeOn(schedulers.mainThread());
    }

    private static void requireInsideFolder(File file, File folder) throws IOException {
        // Canonical paths resolve '..' segments and symbolic links, so the title '../x.pdf' under
        // the folder /data/docs becomes /data/x.pdf and fails the prefix test below.
        String base = folder.getCanonicalPath();
        if (!base.endsWith(File.separator))
            base += File.separator;
        if (!file.getCanonicalPath().startsWith(base))
            throw new IOException("Document path is outside the target folder.");
    }

}
