/*
 * Lets a user ask the server to send a password reset link to an email address. The button starts
 * disabled, and a text watcher enables it only while the field holds non-blank text. A click trims
 * the text and passes it to requestPasswordReset, which posts it through the shared HTTP client.
 * The screen closes only after a successful reply; otherwise it stays open and shows an error
 * toast.
 */
package rs.torlabex.closeout.ui.activities.reset_password;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.reset_password.ResetPass;
import rs.torlabex.closeout.service.HttpClient;

public class ResetPasswordActivity extends AppCompatActivity {

    private static final String TAG = "Class " + ResetPasswordActivity.class.getSimpleName();
    private TextInputEditText mEmailInputEditText;
    private MaterialButton mResetPasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);


        mEmailInputEditText = findViewById(R.id.reset_pass);
        mResetPasswordButton = findViewById(R.id.reset_password_button);
        mResetPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check uses the untrimmed text, so blank input is kept out by the text
                // watcher disabling the button; the value sent to the server is the trimmed one.
                if ((mEmailInputEditText.getText() != null) && (mEmailInputEditText.getText().toString().length() != 0)) {
                    String email = mEmailInputEditText.getText().toString().trim();
                    requestPasswordReset(email);
                }
            }
        });
        // The button is disabled until the first edit, because the watcher below runs only when
        // the field's text changes.
        mResetPasswordButton.setEnabled(false);

        mEmailInputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only input trims to length zero and keeps the button off, while input
                // such as "  a" trims to length one and enables it.
                if ((mEmailInputEditText.getText().toString().trim().length() == 0) || (charSequence.toString().length() == 0)) {
                    mResetPasswordButton.setEnabled(false);
                } else {
                    mResetPasswordButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    void requestPasswordReset(String mail) {
        Log.d(TAG, "[requestPasswordReset]");
        // The request is enqueued asynchronously, and exactly one of the two callbacks below
        // reports its outcome.
        HttpClient.getInstance().getUserClient().requestPasswordReset(new ResetPass(mail)).enqueue(
                new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A reply with a non-2xx status counts as a failure here, and its body is
                        // never read.
                        if (!response.isSuccessful()) {
                            Toast.makeText(getApplicationContext(), R.string.reset_password_error, Toast.LENGTH_SHORT).show();
                        } else {
                            // The toast text is the success string, then a space, then the address
                            // that was sent.
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(getApplicationContext().getResources().getString(R.string.password_reset_link_successful));
                            stringBuffer.append(" ");
                            stringBuffer.append(mail);

                            Toast.makeText(getApplicationContext(), stringBuffer, Toast.LENGTH_SHORT).show();

                            // Because the screen closes only on success, the entered address stays
                            // in the field after an error so the user can retry.
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // This runs when no HTTP reply arrives or the reply cannot be processed,
                        // and it shows the same message as a rejected request.
                        Toast.makeText(getApplicationContext(), R.string.reset_password_error, Toast.LENGTH_SHORT).show();
                    }
                }
        );


    }

}
