/*
 * Signs a user in and opens the main screen. On start, a stored token that has not expired skips
 * the form and goes straight to MainActivity. Otherwise the login button is enabled only while
 * both fields hold text, and a tap sends the credentials through the shared HTTP client. A token
 * in a successful reply is saved to shared preferences with a "Bearer " prefix, and MainActivity
 * is started. Failed replies, by status code or by network error, close the progress dialog,
 * re-enable the button and show a toast.
 */
package rs.torlabex.closeout.ui.activities.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.security.JWToken;
import rs.torlabex.closeout.data.rest.security.Login;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.analytics_tracking.ga_events.GoogleAnalyticsEventTracking;
import rs.torlabex.closeout.ui.activities.main.MainActivity;
import rs.torlabex.closeout.ui.activities.reset_password.ResetPasswordActivity;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "Class " + LoginActivity.class.getSimpleName();
    /**
     * Put in front of the raw token before it is stored, so stored values look like "Bearer abc"
     * for a server token "abc".
     */
    private static final String mTokenPrefix = "Bearer ";
    private EditText mEditTextUsername;
    private TextInputEditText mTextInputEditTextPassword;
    /**
     * Written inside the Retrofit callback and read there right away.
     */
    private String mToken;

    private MaterialButton mButtonLogin;

    private MaterialTextView resetUserPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        setContentView(R.layout.activity_login);

        // The stored value already carries the "Bearer " prefix added in saveAuthData.
        final String token = App.sSharedPreferences.getString("loggedUserToken", null);
        Log.d(TAG, "User token present: " + (token != null));
        if (token != null && !JWToken.isTokenExpired(token)) {
            // startMainActivity calls finish(), but finish() does not return from onCreate, so the
            // view setup below still runs.
            startMainActivity();
        }
        
        mTextInputEditTextPassword = findViewById(R.id.login_password);
        mEditTextUsername = findViewById(R.id.login_username);

        mProgressDialog = createProgressDialog(this,"Authenticating...");

        mButtonLogin = findViewById(R.id.login_button);
        mButtonLogin.setOnClickListener(v -> loginUser());
        // Starts disabled; the text watchers added in onStart turn it on once both fields are
        // non-empty.
        mButtonLogin.setEnabled(false);

        resetUserPassword = findViewById(R.id.forget_your_pass);
        resetUserPassword.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class)));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Created once in onCreate and shown for each attempt; every callback branch dismisses it.
     */
    private ProgressDialog mProgressDialog;

    private void loginUser() {
        Log.d(TAG, "loginUser");
        // Disabling here blocks a second request while one is in flight; each callback branch
        // turns the button back on.
        mButtonLogin.setEnabled(false);
        mProgressDialog.show();

        String username = mEditTextUsername.getText().toString().trim();
        // The password is trimmed as well, so leading or trailing spaces the user typed are not
        // sent.
        String password = mTextInputEditTextPassword.getText().toString().trim();

        Login login = new Login(username, password);

        Call<JWToken> serverCall = HttpClient.getInstance().getUserClient().login(login);

        // enqueue runs the request off the main thread, and Retrofit on Android posts these
        // callbacks back to the main thread, which is why they can touch views and show toasts
        // directly.
        serverCall.enqueue(new Callback<JWToken>() {
            @Override
            public void onResponse(Call<JWToken> call, Response<JWToken> response) {
                Log.d(TAG, "onResponse");
                Log.d(TAG, "Response: " + response);

                if (response.isSuccessful()) {
                    JWToken loggedUserToken = response.body();
                    mToken = loggedUserToken.getToken();
                    // A successful status alone is not enough; a 2xx reply without a token
                    // re-enables the form without any message.
                    if(mToken != null) {
                        Log.d(TAG, "Response is success! Token is not null!");

                        saveAuthData(mToken);

                        mProgressDialog.dismiss();
                        mButtonLogin.setEnabled(true);

                        GoogleAnalyticsEventTracking.send_login_analytics(App.getDefaultTracker());

                        // Also finishes this activity, so Back from the main screen does not
                        // return to the login form.
                        startMainActivity();
                    } else {
                        Log.d(TAG, "Response is success! Token is null!");
                        mProgressDialog.dismiss();
                        mButtonLogin.setEnabled(true);
                    }

                } else {
                    Log.d(TAG, "Response is not success!");
                    mProgressDialog.dismiss();
                    mButtonLogin.setEnabled(true);

                    // Only 401, 400, 404 and 500 get a toast; any other failing code just
                    // re-enables the form silently.
                    switch (response.code()) {
                        case 401:
                            /**
                             * Unauthorized
                             */
                            Toast.makeText(LoginActivity.this, R.string.login_code_401, Toast.LENGTH_SHORT).show();
                            break;
                        case 400:
                            /**
                             * BAD REQUEST
                             */
                            Toast.makeText(LoginActivity.this, R.string.login_code_400, Toast.LENGTH_SHORT).show();
                            break;
                        case 404:
                            /**
                             * NOT FOUND!
                             */
                            Toast.makeText(LoginActivity.this, R.string.server_code_404, Toast.LENGTH_SHORT).show();
                            break;
                        case 500:
                            /**
                             * SERVER ERROR!
                             */
                            Toast.makeText(LoginActivity.this, R.string.server_code_500, Toast.LENGTH_SHORT).show();
                            break;
                    }

                }
            }

            @Override
            public void onFailure(Call<JWToken> call, Throwable t) {
                Log.d(TAG, "onFailure");
                Log.d(TAG, "Response error: " + t.getLocalizedMessage());
                mProgressDialog.dismiss();
                mButtonLogin.setEnabled(true);

                // IOException covers transport problems such as no connection or a timeout, so
                // those get the connection message; anything else gets the generic error.
                if (t instanceof IOException) {
                    Toast.makeText(LoginActivity.this, R.string.network_check_network_connection, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.network_unknown_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both watchers apply the same rule from opposite sides: the button is on only when the
        // changed field and the other field are both non-empty after trimming the other one.
        mEditTextUsername.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String password = mTextInputEditTextPassword.getText().toString().trim();
                if(password.length() != 0 && s.toString().length() != 0) {
                    mButtonLogin.setEnabled(true);
                } else {
                    mButtonLogin.setEnabled(false);
                }
            }
        });

        mTextInputEditTextPassword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) { }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                String username = mEditTextUsername.getText().toString().trim();
                if(username.length() != 0 && s.toString().length() != 0) {
                    mButtonLogin.setEnabled(true);
                } else {
                    mButtonLogin.setEnabled(false);
                }
            }
        });
    }

    /**
     * Passes on notification data only when the launching intent has "isFromNotification" set to
     * true; in that case "notificationDataModel" is copied as a string and the flag is set again,
     * and otherwise MainActivity gets no extras.
     */
    private void startMainActivity() {
        Intent mainActivityIntent = new Intent(LoginActivity.this, MainActivity.class);
        Bundle notificationExtras = getIntent().getExtras();
        if (notificationExtras != null && notificationExtras.getBoolean("isFromNotification",false)) {
            Bundle extraBundle = new Bundle();
            extraBundle.putString("notificationDataModel", notificationExtras.getString("notificationDataModel"));
            extraBundle.putBoolean("isFromNotification", true);
            mainActivityIntent.putExtras(extraBundle);
        }
        startActivity(mainActivityIntent);
        finish();
    }

    /**
     * This method saves account data into {@link SharedPreferences}.
     *
     * @param token is the JWT authentication token of the logged in user.
     */
    private void saveAuthData(final String token) {
        // The schema is decoded from the prefixed string, the same form that is stored under both
        // keys.
        final String userToken = mTokenPrefix + token;

        // Decode tenantSchema (userSchema) from the token.
        final String userSchema = JWToken.decodeTenantSchemaFromJWToken(userToken);

        final SharedPreferences.Editor editor = App.sSharedPreferences.edit();
        editor.putString("loggedUserToken", userToken);
        // Stores the same token a second time under a per-schema key, for example
        // "<schema>_userSchemaToken", next to the global "loggedUserToken".
        editor.putString(userSchema + "_userSchemaToken", userToken);
        // apply() writes to disk in the background, and the in-memory preferences show the new
        // values right away.
        editor.apply();
    }

    public ProgressDialog createProgressDialog(Context mContext,String message) {
        ProgressDialog progressDialog = new ProgressDialog(mContext,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so Back cannot hide the spinner while a request is running; only the
        // callbacks dismiss it.
        progressDialog.setCancelable(false);
        return progressDialog;
    }

}
