/*
 * Shows a splash layout for two seconds, then makes sure six location, storage, audio and camera
 * permissions are granted before moving on to the login screen. The delayed runnable is posted in
 * onStart and removed in onStop, and splashPending stops it from being posted again once it has
 * run. If any permission is denied, a dialog offers to request them again or to exit. When the
 * activity was opened from a notification, the notification data is forwarded to login.
 */
package rs.torlabex.closeout.ui.activities.splash_screen;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.activities.login.LoginActivity;

public class SplashActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CODE = 1999;

    private final Handler handler = new Handler();
    /**
     * Cleared only when the runnable runs. If the activity stops before then, the callback is
     * removed while the flag stays true, so the next onStart restarts the full two-second wait.
     */
    private boolean splashPending = true;
    private final Runnable splashRunnable = () -> {
        splashPending = false;
        if(!areAllPermissionsGranted()) {
            askForPermissions();
        } else {
            startLoginActivity();
        }
    };

    private final String [] permissions ={
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO,
            android.Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (splashPending) {
            // The delay is 2000 ms.
            handler.postDelayed(splashRunnable, 2000);
        }
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(splashRunnable);
        super.onStop();
    }

    /**
     * Returns false at the first permission not yet granted.
     */
    private boolean areAllPermissionsGranted() {
        for(String p : permissions) {
            if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askForPermissions() {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // An empty result array, which Android delivers when the request is interrupted,
                // leaves the screen waiting with no further action.
                if (grantResults.length == 0) return;

                // One denial is enough to show the dialog. The return keeps a second dialog and
                // the login launch from following it.
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_DENIED) {
                        // OK requests the whole permission set again, and Exit closes the splash
                        // screen.
                        showAlertDialog("", "All required permissions must be allowed.", "OK",
                                (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    askForPermissions();
                                },
                                "Exit",
                                (dialogInterface, i) -> {
                                    dialogInterface.dismiss();
                                    finish();
                                },
                                true);
                        return;
                    }
                }
                // Reached only when every result was granted.
                startLoginActivity();
                return;
            }
        }
    }

    private void startLoginActivity(){
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        Bundle extra = getIntent().getExtras();
        // Only when isFromNotification is true, the notificationDataModel string and the flag are
        // copied into a fresh bundle; other extras are not forwarded.
        if(extra != null && extra.getBoolean("isFromNotification", false)){
            Bundle bundle = new Bundle();
            bundle.putString("notificationDataModel", extra.getString("notificationDataModel"));
            bundle.putBoolean("isFromNotification", true);
            intent.putExtras(bundle);
        }
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from login does not
        // return to it.
        finish();
    }

    /**
     * Builds and shows a two-button dialog; cancelable decides whether it can be dismissed without
     * pressing a button.
     */
    public void showAlertDialog(String title,
                                String message,
                                String positiveBtnTitle,
                                DialogInterface.OnClickListener positiveBtnListener,
                                String negativeBtnTitle,
                                DialogInterface.OnClickListener negativeBtnListener,
                                boolean cancelable){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setCancelable(cancelable);
        builder.setMessage(message);
        builder.setPositiveButton(positiveBtnTitle, positiveBtnListener);
        builder.setNegativeButton(negativeBtnTitle, negativeBtnListener);
        builder.create().show();
    }
}
