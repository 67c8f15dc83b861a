/*
 * Rings and vibrates for an incoming call as a foreground service, with a time limit. onCreate
 * starts the ringtone and a repeating vibration, then schedules stopSelf after the timeout.
 * onStartCommand keeps the peer name and session id from the first start. It then posts an
 * ongoing, high-priority call notification whose full-screen intent opens IncomingCallActivity
 * with those values. onDestroy, reached through the timeout or through IncomingCallActivity
 * stopping the service, cancels the pending timeout and stops both the ringtone and the vibration.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;

import java.util.concurrent.atomic.AtomicBoolean;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.utils.Constants;

public class IncomingCallService extends Service {
  /**
   * 30 * 1000L gives 30000 ms, after which an unanswered call stops ringing.
   */
  private static final long TIMEOUT_IN_MILLIS = 30 * 1000L;

  private static final String EXTRA_PEER_NAME = "peer-name";
  private static final String EXTRA_SESSION_ID = "session-id";

  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Set on the first onStartCommand only. Later start requests reuse the first call's peer name
   * and session id instead of overwriting them.
   */
  private final AtomicBoolean isStarted = new AtomicBoolean(false);

  private Ringtone ringtone;
  private Vibrator vibrator;

  private String peerName;
  private String sessionId;

  public static Intent createIntent(Context context, String peerName, String sessionId) {
    Intent intent = new Intent(context, IncomingCallService.class);
    intent.putExtra(EXTRA_PEER_NAME, peerName);
    intent.putExtra(EXTRA_SESSION_ID, sessionId);

    return intent;
  }

  @Override
  public void onCreate() {
    super.onCreate();

    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
    ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
    vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    // In the pattern {1000, 1000}, the first value is a 1000 ms pause and the second is 1000 ms of
    // vibration. Repeat index 0 loops the pattern from the start until vibrator.cancel() in
    // onDestroy.
    vibrator.vibrate(new long[] {1000, 1000}, 0);

    // getRingtone can return null when no ringtone resolves, so play and stop are both guarded.
    if (ringtone != null) {
      ringtone.play();
    }

    // stop ringing if the call is not answered in time
    mainHandler.postDelayed(this::stopSelf, TIMEOUT_IN_MILLIS);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // compareAndSet makes the capture happen once even if several start commands arrive while the
    // service is alive. The notification below is still rebuilt on every start from the stored
    // values.
    if (isStarted.compareAndSet(false, true)) {
      peerName = intent.getStringExtra(EXTRA_PEER_NAME);
      sessionId = intent.getStringExtra(EXTRA_SESSION_ID);
    }

    // Request code 0 with FLAG_UPDATE_CURRENT updates the extras of an existing matching
    // PendingIntent, so the full-screen intent carries the stored peer name and session id.
    PendingIntent fullScreenPendingIntent =
        PendingIntent.getActivity(
            this, 0, IncomingCallActivity.createIntent(this, peerName, sessionId), PendingIntent.FLAG_UPDATE_CURRENT);

    // Runs on every start, before the notification that uses the "instant-call-channel" id is
    // posted.
    App.registerIncomingVideoCallChannel(this);

    // Passing true to setFullScreenIntent asks for the high-priority full-screen launch.
    // setOngoing keeps the notification from being swiped away while the call rings.
    Notification notification =
        new NotificationCompat.Builder(this, "instant-call-channel")
            .setSmallIcon(R.drawable.ic_notification_closeout)
            .setContentTitle(peerName)
            .setContentText("Incoming CloseOut call")
            .setFullScreenIntent(fullScreenPendingIntent, true)
            .setShowWhen(true)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .build();

    // Promotes the service to the foreground with a fixed notification id, so repeated starts
    // replace the same notification rather than adding new ones.
    startForeground(Constants.NOTIFICATION_ID_INCOMING_VIDEO_CALL_SERVICE, notification);

    // START_NOT_STICKY means the system will not recreate the service after killing it, so a
    // ringing call is not restarted later.
    return Service.START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Removes the scheduled stopSelf so it cannot fire after the service has already been
    // destroyed.
    mainHandler.removeCallbacksAndMessages(null);
    vibrator.cancel();

    if (ringtone != null) {
      ringtone.stop();
    }
  }
}
