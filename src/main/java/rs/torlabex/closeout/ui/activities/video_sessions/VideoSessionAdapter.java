/*
 * Feeds a RecyclerView with one row per conference attendee, leaving out the user whose email is
 * passed in. The constructor copies the call's attendee list and removes the first entry that
 * matches that email. Every later position refers to this filtered copy. Each row inflates the
 * same layout, and getItemViewType tags a row LOCAL or REMOTE by comparing emails. The holder's
 * bindView fills in the name and email only for REMOTE rows.
 */
package rs.torlabex.closeout.ui.activities.video_sessions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.SurfaceViewRenderer;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;
import rs.torlabex.closeout.data.rest.video.ConferenceCallAttendee;

public class VideoSessionAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ConferenceCall mConferenceCall;
    /**
     * Filtered copy of the call's attendees; positions used by the adapter and its holders index
     * into this list, not the call's own list.
     */
    private List<ConferenceCallAttendee> mRemoteParticipants = new ArrayList<>();
    private String mParticipantMail;

    private static final int LOCAL_PARTICIPANT = 1;
    private static final int REMOTE_PARTICIPANT = 2;

    public VideoSessionAdapter(Context context, ConferenceCall conferenceCall,
                               String participantMail) {
        mContext = context;
        mConferenceCall = conferenceCall;
        mParticipantMail = participantMail;
        // Copy the attendees, we need to remove the current user (host)
        if (mConferenceCall.getConferenceCallAttendees() != null) {
            mRemoteParticipants.addAll(mConferenceCall.getConferenceCallAttendees());
        }
        // Must run after the copy, because the search scans mRemoteParticipants. Example: with
        // attendees [a, b, c] and b's email given, the search returns 1, leaving [a, c]. Only the
        // first match is dropped.
        int currentParticipant = getHostParticipantPosition();
        if (currentParticipant != -1) {
            // remove(int) is the overload called here, so this removes by index, not by object.
            mRemoteParticipants.remove(currentParticipant);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; viewType is not consulted here.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_video_call_attentee, parent, false);

        return new SessionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SessionViewHolder)holder).bindView(position);
    }

    @Override
    public int getItemViewType(int position) {
        String remoteParticipantEmail =
                mRemoteParticipants.get(position).getUserList().getEmail();
        // equals is called on the attendee's email, so a null email in the list throws here, while
        // a null mParticipantMail simply yields REMOTE.
        if (remoteParticipantEmail.equals(mParticipantMail)) {
            return LOCAL_PARTICIPANT;
        } else {
            return REMOTE_PARTICIPANT;
        }
    }

    @Override
    public int getItemCount() {
        // Returns zero when the call has no attendee list, in which case the copy made in the
        // constructor is empty anyway.
        if (mConferenceCall.getConferenceCallAttendees() == null ||
                mRemoteParticipants == null)
            return 0;

        // return all the participants except the host
        return mRemoteParticipants.size();
    }

    /**
     * Linear scan that returns the first index whose email equals mParticipantMail, or -1 when
     * none does or the list is empty.
     */
    int getHostParticipantPosition() {
        for (int i = 0; i < mRemoteParticipants.size(); i++) {
            if (mRemoteParticipants
                    .get(i).getUserList().getEmail().equals(mParticipantMail))
                return i;
        }
        return -1;
    }

    public class SessionViewHolder extends RecyclerView.ViewHolder {
        public SurfaceViewRenderer videoView;
        public TextView participantName;
        public ImageView videoCallSound;
        public String participantEmail;
        public SessionViewHolder(@NonNull View itemView) {
            super(itemView);
            videoView = itemView.findViewById(R.id.local_gl_surface_view);
            participantName = itemView.findViewById(R.id.remote_participant_name);
            videoCallSound = itemView.findViewById(R.id.remote_participant_video_sound_call);
        }

        public void bindView(int position) {
            if (mConferenceCall != null) {
                if (mConferenceCall.getConferenceCallAttendees() != null) {
                    // Uses the view type the adapter reported for this holder's position; LOCAL
                    // rows are left unchanged.
                    if (getItemViewType() == REMOTE_PARTICIPANT)
                    {
                        String participantFullName =
                                mRemoteParticipants.get(position).getUserList().getFirstName() +
                                        " " +
                                        mRemoteParticipants.get(position).getUserList().getLastName();
                        participantName.setText(participantFullName);

                        // Kept on the holder so other code can tell which attendee this row shows.
                        participantEmail = mRemoteParticipants.get(position).getUserList().getEmail();
                    }
                }
            }
        }
    }
}
