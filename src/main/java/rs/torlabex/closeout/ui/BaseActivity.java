/*
 * Base for screens that show a banner for a running video call. Each resume hides the banner and
 * binds to VideoCallService without creating it. The connection callback then ties the subclass's
 * banner view to the service's started flag, peer name and call duration. Each pause removes those
 * observers and unbinds, so observing happens only while the screen is resumed.
 */
package rs.torlabex.closeout.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.OngoingVideoCallBinding;
import rs.torlabex.closeout.ui.videocall.VideoCallActivity;
import rs.torlabex.closeout.ui.videocall.VideoCallService;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set on connect and kept only so onPause can detach observers. It is null whenever the
     * service is not connected.
     */
    private VideoCallService boundVideoCallService;

    private final ServiceConnection videoCallConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            VideoCallService videoCallService = ((VideoCallService.Binder) service).getService();
            boundVideoCallService = videoCallService;
            // The banner is bound afresh on every connection, so its click handlers are reattached
            // after each resume.
            OngoingVideoCallBinding videoCallBinding = OngoingVideoCallBinding.bind(getOngoingVideoCallView());
            videoCallBinding.getRoot().setOnClickListener(v -> startActivity(new Intent(BaseActivity.this, VideoCallActivity.class)));
            videoCallBinding.imgEndCall.setOnClickListener(view -> videoCallService.dispose());
            videoCallService.isStarted().observe(BaseActivity.this, started -> {
                videoCallBinding.getRoot().setVisibility(started ? View.VISIBLE : View.GONE);
            });
            videoCallBinding.tvPeerName.setText(videoCallService.getPeerName());
            // Captured once at connect time. A duration of -1 shows "calling" for the initiator
            // and "connecting" for the other side. Any other value is formatted as elapsed time,
            // so 75 seconds reads 01:15.
            boolean isCallInitiator = videoCallService.isCallInitiator();
            videoCallService.getCallDuration().observe(BaseActivity.this, seconds -> {
                if (isCallInitiator) {
                    videoCallBinding.tvCallDuration.setText(seconds == -1 ? getString(R.string.video_call_calling) : DateUtils.formatElapsedTime(seconds));
                } else {
                    videoCallBinding.tvCallDuration.setText(seconds == -1 ? getString(R.string.video_call_connecting) : DateUtils.formatElapsedTime(seconds));
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Stays hidden until the service reports that a call has started.
        getOngoingVideoCallView().setVisibility(View.GONE);
        // Flag 0 omits BIND_AUTO_CREATE, so the connection only fires if the service already
        // exists.
        bindService(new Intent(BaseActivity.this, VideoCallService.class), videoCallConnection, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (boundVideoCallService != null) {
            boundVideoCallService.isStarted().removeObservers(this);
            boundVideoCallService.getCallDuration().removeObservers(this);
            boundVideoCallService = null;
        }
        unbindService(videoCallConnection);
    }

    /**
     * Must return a view whose layout matches OngoingVideoCallBinding. It is called on every
     * resume and on every connection.
     */
    public abstract View getOngoingVideoCallView();

}
