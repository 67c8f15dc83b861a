package rs.torlabex.closeout.service.video.openvidu_android.openvidu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.webrtc.SurfaceViewRenderer;

/**
 * Another member of the session, named by the client data it joined with. The screen hands it the
 * views that show it.
 */
public class RemoteParticipant extends Participant {

    private View view;

    private SurfaceViewRenderer videoView;

    private TextView participantNameText;

    private ImageView soundView;

    public RemoteParticipant(String connectionId, String participantName, Session session) {
        super(participantName, session);
        setConnectionId(connectionId);
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public SurfaceViewRenderer getVideoView() {
        return videoView;
    }

    public void setVideoView(SurfaceViewRenderer videoView) {
        this.videoView = videoView;
    }

    public TextView getParticipantNameText() {
        return participantNameText;
    }

    public void setParticipantNameText(TextView participantNameText) {
        this.participantNameText = participantNameText;
    }

    public ImageView getSoundView() {
        return soundView;
    }

    public void setSoundView(ImageView soundView) {
        this.soundView = soundView;
    }

    /**
     * Closes the receiving connection and releases the video view.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (videoView != null) {
            videoView.release();
        }
    }
}
