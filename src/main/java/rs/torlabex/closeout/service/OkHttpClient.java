package rs.torlabex.closeout.service;

import android.content.Context;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import okhttp3.JavaNetCookieJar;

public class OkHttpClient {

    private static final String TAG = "Class " + OkHttpClient.class.getSimpleName();

    public static okhttp3.OkHttpClient getUnsafeOkHttpClient(Context context) {
        // Each call builds a separate client with its own in-memory CookieManager, so cookies are
        // never shared between clients from different calls.
        try {
            // Uses OkHttp's default certificate and hostname verification
            okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
            CookieManager cookieManager = new CookieManager();

            // 30000 ms gives a 30 s connect timeout; 360000 ms gives 6 min each for read and
            // write.
            builder.cookieJar(new JavaNetCookieJar(cookieManager)).connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(360000L, TimeUnit.MILLISECONDS)
                    .readTimeout(360000L, TimeUnit.MILLISECONDS);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
