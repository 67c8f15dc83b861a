package rs.torlabex.closeout.service.video.openvidu_android.utils;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends requests to the media server's REST API, each with the Basic authorization header it was
 * built with. Answers arrive on OkHttp's threads, not on the main thread.
 */
public class CustomHttpClient {

    private final OkHttpClient client;
    private final String baseUrl;
    private final String basicAuth;

    public CustomHttpClient(String baseUrl, String basicAuth) {
        // Paths are appended after a single slash, whether or not the base URL ends with one.
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        this.basicAuth = basicAuth;
        this.client = createOkHttpClient();
    }

    /**
     * The client for the media server, for REST and for the WebSocket alike.
     */
    public static OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        rs.torlabex.closeout.service.OkHttpClient.redirectToServer(builder);
        return builder.build();
    }

    /**
     * Enqueues the request; the callback gets the response or the failure.
     *
     * @param path path under the base URL, with or without a leading slash
     */
    public void httpCall(String path, String method, String contentType, RequestBody body, Callback callback) throws IOException {
        String url = this.baseUrl + (path.startsWith("/") ? path : "/" + path);
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", this.basicAuth)
                .header("Content-Type", contentType)
                .method(method, body)
                .build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Requests not yet sent are dropped; the client cannot be used afterwards.
     */
    public void dispose() {
        client.dispatcher().executorService().shutdown();
    }
}
