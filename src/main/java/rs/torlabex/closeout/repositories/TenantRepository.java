/*
 * Loads the tenants open to the logged-in user and switches the session to a chosen tenant. Both
 * calls authenticate with the token stored under loggedUserToken. Loading posts the tenant list to
 * a LiveData, while switching stores the token the server returns, with a Bearer prefix, both as
 * the new login token and under a key for its tenant schema. It is not a singleton, so each
 * instance has its own LiveData.
 */
package rs.torlabex.closeout.repositories;

import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.tenant.Tenant;
import rs.torlabex.closeout.service.HttpClient;

public class TenantRepository {

    private static final String TAG = TenantRepository.class.getSimpleName();

    public static final String mTokenPrefix = "Bearer ";

    /**
     * Holds the last token received from setUserTenantApi, without the prefix.
     */
    private String mToken = null;

    private MutableLiveData<List<Tenant>> mTenantsLiveData = new MutableLiveData<>();

    public void loadTenantsByCurrentUser () {
        Log.d(TAG, "[loadTenantsByCurrentUser]");

        final SharedPreferences sharedPreferences = App.sSharedPreferences;

        final String token = sharedPreferences.getString("loggedUserToken", null);

        HttpClient.getInstance().getUserClient().getAllUserTenantsApi(token).enqueue(new Callback<List<Tenant>>() {
            @Override
            public void onResponse(@NonNull Call<List<Tenant>> call, @NonNull Response<List<Tenant>> response) {

                if (response.isSuccessful()) {
                    Log.d(TAG, "[loadTenantsByCurrentUser] onResponse: " + response.body().toString());
                } else {
                    Log.d(TAG, "[loadTenantsByCurrentUser] onResponse: Not successful!");
                }

                // Runs for unsuccessful responses too, where Retrofit's body() is null, so
                // observers then receive null; a network failure posts nothing.
                mTenantsLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(@NonNull Call<List<Tenant>> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure");
            }
        });
    }

    public void setTenantByCurrentUser (Tenant tenant) {

        Log.d(TAG, "[setTenantByCurrentUser]");

        final SharedPreferences sharedPreferences = App.sSharedPreferences;

        final String token = sharedPreferences.getString("loggedUserToken", null);

        HttpClient.getInstance().getUserClient().setUserTenantApi(token, tenant).enqueue(new Callback<JWToken>() {
            @Override
            public void onResponse(@NonNull Call<JWToken> call, @NonNull Response<JWToken> response) {

                if (response.isSuccessful()) {

                    Log.d(TAG, "[setTenantByCurrentUser] onResponse: Success!");

                    Log.d(TAG, "[setTenantByCurrentUser] onResponse: Token received");

                    mToken = response.body().getToken();

                    if (mToken != null) {
                        Log.d(TAG, "Response is success! Token is not null!");

                        // Only a non-null token replaces the stored login; otherwise the previous
                        // token stays in use.
                        saveAuthData(mToken);

                    } else {
                        Log.d(TAG, "Response is success! Token is null!");
                    }
                } else {
                    Log.d(TAG, "[setTenantByCurrentUser] onResponse: Not successful!" + response.toString());
                }
            }

            @Override
            public void onFailure(@NonNull Call<JWToken> call, @NonNull Throwable t) {
                Log.d(TAG, "onFailure");
            }
        });
    }

    /**
     * The schema is read from the prefixed token, and the same value is saved under two keys: for
     * a token abc whose decoded schema is s1, loggedUserToken and s1_userSchemaToken both become
     * Bearer abc. apply updates the in-memory preferences at once and writes to disk in the
     * background.
     */
    private void saveAuthData(String token) {

        final String bearerToken = mTokenPrefix + token;

        final String tenantSchema = JWToken.decodeTenantSchemaFromJWToken(bearerToken);
        final SharedPreferences sharedPreferences = App.sSharedPreferences;

        final SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("loggedUserToken", bearerToken);
        editor.putString(tenantSchema + "_userSchemaToken", bearerToken);
        editor.apply();
    }

    public MutableLiveData<List<Tenant>> getUserTenants() {
        return mTenantsLiveData;
    }
}
