/*
 * Shows a full-screen incoming-call screen over the lock screen and lets the user accept or
 * decline. The caller name and session id come from the extras that createIntent puts in the
 * intent. On accept, it stops IncomingCallService, which silences the ringtone and vibration,
 * opens VideoCallActivity with that session id and then closes. On decline, it stops the service
 * and closes without starting a call.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import rs.torlabex.closeout.databinding.ActivityIncomingCallBinding;
import rs.torlabex.closeout.ui.videocall.VideoCallActivity;

public class IncomingCallActivity extends AppCompatActivity {
  /**
   * These keys must match the ones createIntent writes, because onCreate reads the extras back
   * with them.
   */
  private static final String EXTRA_PEER_NAME = "peer-name";
  private static final String EXTRA_SESSION_ID = "session-id";

  public static Intent createIntent(Context context, String peerName, String sessionId) {
    Intent intent = new Intent(context, IncomingCallActivity.class);
    intent.putExtra(EXTRA_PEER_NAME, peerName);
    intent.putExtra(EXTRA_SESSION_ID, sessionId);

    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ActivityIncomingCallBinding binding = ActivityIncomingCallBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    // show the call screen over the lock screen and keep the display on
    getWindow().addFlags(
        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    String peerName = getIntent().getStringExtra(EXTRA_PEER_NAME);
    String sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);

    binding.tvCallerName.setText(peerName);

    binding.imgAcceptCall.setOnClickListener(v -> {
      // Stopping the service runs its onDestroy, which cancels the vibration and stops the
      // ringtone before the call screen opens.
      stopService(new Intent(this, IncomingCallService.class));
      // An incoming call passes -1L as the numeric id together with the received session id. The
      // supervisor list does the reverse: it passes a contact id and a null session id.
      Intent intent = VideoCallActivity.createIntent(this, -1L, peerName, sessionId);
      startActivity(intent);

      // Finishing removes this screen from the back stack, so leaving the video call does not
      // return to a stale accept/decline prompt.
      finish();
    });

    binding.imgDeclineCall.setOnClickListener(v -> {
      stopService(new Intent(this, IncomingCallService.class));

      finish();
    });
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Delegates unchanged, so hardware keys keep their default activity behaviour.
    return super.onKeyDown(keyCode, event);
  }
}
