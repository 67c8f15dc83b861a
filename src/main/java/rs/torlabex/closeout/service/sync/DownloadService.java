/*
 * Runs as a foreground Android service that downloads videos by id into a fixed directory and
 * reports each download's progress as a percentage through LiveData. Each start command begins one
 * download on the io scheduler. The response is streamed to disk in 8192-byte reads, and a per-id
 * progress map is updated after every read. A shared counter tracks downloads in flight, and the
 * service stops itself once the last one ends. While a file is being written, a sibling ".lock"
 * file sits next to it. Progress values mean: 0 is failed or reset, 1 to 100 is percent done, and
 * 101 is finished.
 */
package rs.torlabex.closeout.service.sync;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.Schedulers;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.service.UserApi;
import rs.torlabex.closeout.utils.Constants;

public class DownloadService extends Service {

    /**
     * createIntent writes this key and onStartCommand reads it back, falling back to -1 when the
     * extra is absent.
     */
    private static final String EXTRA_ALFRESCO_ID = "alfresco-id";

    private final IBinder binder = new DownloadBinder();
    /**
     * Several download subscriptions write to this map from io threads at the same time, so it
     * must be a concurrent map.
     */
    private final Map<Long, Integer> _downloadProgress = new ConcurrentHashMap<>();
    /**
     * The LiveData wraps this same map instance, so every postValue republishes the mutable map
     * itself rather than a snapshot of it.
     */
    private final MutableLiveData<Map<Long, Integer>> downloadProgress = new MutableLiveData<>(_downloadProgress);
    /**
     * Counts downloads that have started but not yet reached doFinally.
     */
    private final AtomicInteger downloads = new AtomicInteger();

    private Schedulers schedulers;

    private UserApi network;

    public static Intent createIntent(Context context, Long alfrescoId) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_ALFRESCO_ID, alfrescoId);
        return intent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service is put in the foreground in onCreate, before any download starts.
        startForeground();

        network = HttpClient.getInstance().getUserClient();
        schedulers = new SchedulersImpl();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing extra yields -1, and the download still runs with that id.
        Long alfrescoId = intent.getLongExtra(EXTRA_ALFRESCO_ID, -1);
        downloadVideo(alfrescoId);

        // With START_NOT_STICKY, a service killed by the system is not recreated, so interrupted
        // downloads are not retried automatically.
        return START_NOT_STICKY;
    }

    private void downloadVideo(Long alfrescoId) {
        // The token is read fresh for every download and is null if none is stored.
        String bearerToken = App.sSharedPreferences.getString("loggedUserToken", null);

        // The counter is incremented before subscribing, so this download is already counted when
        // its own doFinally decrements it.
        downloads.incrementAndGet();
        network
                .downloadDocumentSingle(bearerToken, alfrescoId)
                .subscribeOn(schedulers.io())
                .doFinally(() -> {
                    // doFinally runs after either success or error. For example, with two
                    // downloads the counter goes 2 to 1 (service keeps running) and then 1 to 0,
                    // which triggers stopSelf.
                    if (downloads.decrementAndGet() < 1) {
                        stopSelf();
                    }
                })
                .subscribe(response -> {
                    boolean writtenToDisk = false;
                    // contentLength is -1 when the size is unknown, in which case the computed
                    // percentage stays 0.
                    long fileSize = response.contentLength();

                    File videoDirectory = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS);
                    if (!videoDirectory.exists()) {
                        videoDirectory.mkdirs();
                    }

                    String path = alfrescoId + ".mp4";
                    File videoFile = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, path);
                    // The lock file exists while the video is still being written
                    File lockFile = new File(Constants.DIRECTORY_TO_SAVE_VIDEOS, path + ".lock");

                    // createNewFile leaves an existing file in place; Okio.sink then writes it
                    // again from the start.
                    videoFile.createNewFile();
                    lockFile.createNewFile();

                    try (BufferedSource source = response.source();
                         BufferedSink sink = Okio.buffer(Okio.sink(videoFile))
                    ) {
                        long progress = 0;

                        long buffer;
                        // Each read moves up to 8192 bytes straight into the sink's buffer and
                        // returns the byte count, or -1 at end of stream.
                        while ((buffer = source.read(sink.buffer(), 8192)) != -1) {
                            // Full segments are flushed to the file as they fill, so memory use
                            // stays bounded; any remainder is written when the sink closes.
                            sink.emitCompleteSegments();
                            progress += buffer;
                            // As an example, 4,000,000 of 16,000,000 bytes gives 400,000,000 /
                            // 16,000,000 = 25. Computing in long prevents progress * 100 from
                            // overflowing.
                            int currentProgress = fileSize > 0 ? (int) (progress * 100 / fileSize) : 0;
                            _downloadProgress.put(alfrescoId, currentProgress);
                            // postValue is used because this code runs on an io thread, not the
                            // main thread.
                            downloadProgress.postValue(_downloadProgress);
                        }

                        writtenToDisk = true;
                    } catch (Exception e) {
                        Log.e(DownloadService.class.getSimpleName(), "Failed to write source to the file.", e);
                        // A write failure resets progress to 0 and deletes the partial video.
                        _downloadProgress.put(alfrescoId, 0);
                        downloadProgress.postValue(_downloadProgress);
                        videoFile.delete();
                    } finally {
                        // The lock is removed whether or not the write succeeded.
                        lockFile.delete();
                    }

                    if (writtenToDisk) {
                        // This broadcast asks the media scanner to index the finished file.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(videoFile);
                        intent.setData(contentUri);
                        sendBroadcast(intent);

                        // Progress above 100 marks the download as finished
                        _downloadProgress.put(alfrescoId, 101);
                        downloadProgress.postValue(_downloadProgress);
                    }
                }, throwable -> {
                    Log.e(DownloadService.class.getSimpleName(), "Failed to download the video.", throwable);
                    _downloadProgress.put(alfrescoId, 0);
                    downloadProgress.postValue(_downloadProgress);
                });
    }

    /**
     * Bound clients reach this method through DownloadBinder and observe the shared map.
     */
    public LiveData<Map<Long, Integer>> getDownloadProgress() {
        return downloadProgress;
    }

    private void startForeground() {
        // The channel is registered before the notification is built with the "download-channel"
        // id.
        App.registerDownloadChannel(this);

        Notification notification = new NotificationCompat
                .Builder(this, "download-channel")
                .setSmallIcon(R.drawable.ic_notification_closeout)
                .setContentTitle(getString(R.string.downloading))
                .setShowWhen(false)
                .build();

        startForeground(Constants.NOTIFICATION_ID_DOWNLOAD_SERVICE, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {
        /**
         * Returns the service instance itself, so in-process clients can call its public methods
         * directly.
         */
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
}
