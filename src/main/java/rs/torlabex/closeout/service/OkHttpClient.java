package rs.torlabex.closeout.service;

import android.content.Context;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.JavaNetCookieJar;

import rs.torlabex.closeout.utils.Constants;

public class OkHttpClient {

    private static final String TAG = "Class " + OkHttpClient.class.getSimpleName();

    public static okhttp3.OkHttpClient createOkHttpClient(Context context) {
        // Each call builds a separate client with its own in-memory CookieManager, so cookies are
        // never shared between clients from different calls.
        try {
            // Uses OkHttp's default certificate and hostname verification
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            CookieManager cookieManager = new CookieManager();

            // 30000 ms gives a 30 s connect timeout; 360000 ms gives 6 min each for read and
            // write.
            builder.cookieJar(new JavaNetCookieJar(cookieManager)).connectTimeout(Constants.TIMEOUT_CONNECT_MILLIS, TimeUnit.MILLISECONDS)
                    .writeTimeout(Constants.TIMEOUT_WRITE_MILLIS, TimeUnit.MILLISECONDS)
                    .readTimeout(Constants.TIMEOUT_READ_MILLIS, TimeUnit.MILLISECONDS);
            redirectToServer(builder);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The Java system property "closeout.server" (an origin such as http://127.0.0.1:8080) sends
     * every request of the built client, HTTP and the WebSocket handshake alike, to that origin
     * with path and query kept. The property is read per request, so clients built once and kept
     * for the whole process follow a later change; while it is unset requests pass unchanged.
     */
    public static okhttp3.OkHttpClient.Builder redirectToServer(okhttp3.OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> {
            final String server = System.getProperty("closeout.server");
            if (server == null || server.isEmpty()) {
                return chain.proceed(chain.request());
            }
            final HttpUrl origin = HttpUrl.get(server);
            final HttpUrl url = chain.request().url().newBuilder()
                    .scheme(origin.scheme())
                    .host(origin.host())
                    .port(origin.port())
                    .build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        });
    }
}
