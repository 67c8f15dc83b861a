/*
 * Lazily builds one Retrofit instance on the first getInstance call and exposes the single UserApi
 * proxy generated from it. Requests go through the OkHttp client from
 * OkHttpClient.createOkHttpClient, which sets cookies, timeouts and the server redirect. Bodies
 * are converted with Gson, and RxJava 2 return types are supported.
 */
package rs.torlabex.closeout.service;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rs.torlabex.closeout.App;

public class HttpClient {

    private static final String TAG = "Class " + HttpClient.class.getSimpleName();
    private static final String REST_SERVER_URL = "https://app.service.example/";
    private static HttpClient sInstance = null;
    private UserApi mUserClient;
    private Retrofit mRetrofit;

    private HttpClient() {

        // App.sInstance must already be set before the first getInstance call, because its
        // application context is read here.
        okhttp3.OkHttpClient okHttpClient = OkHttpClient.createOkHttpClient(App.sInstance.getApplicationContext());
        mRetrofit = new Retrofit.Builder()
                .baseUrl(REST_SERVER_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mUserClient = mRetrofit.create(UserApi.class);
    }

    public static HttpClient getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    public UserApi getUserClient() {
        return mUserClient;
    }

}
