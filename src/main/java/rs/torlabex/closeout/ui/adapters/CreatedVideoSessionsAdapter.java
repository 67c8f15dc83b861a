/*
 * Lists conference calls as rows with the session name, scheduled date and time, invited and
 * online counts, and a dot that turns green once the call's time today has passed. Rows are filled
 * by ConferenceCallViewHolder.bindView from conferenceCallList, which setConferenceCallList
 * refills in place. A tap on a row reports the row's current position to the sessionInterface
 * listener. That listener must be set by the three-argument constructor or setListener before rows
 * are tapped. A Context must also be supplied, since inflation and drawables use mContext.
 */
package rs.torlabex.closeout.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.video.ConferenceCall;

public class CreatedVideoSessionsAdapter extends RecyclerView.Adapter {

    private static final String TAG = "Class " + CreatedVideoSessionsAdapter.class.getSimpleName();

    private Context mContext;
    private sessionInterface listener;
    private List<ConferenceCall> conferenceCallList = new ArrayList<>();


    public CreatedVideoSessionsAdapter() {

    }

    public CreatedVideoSessionsAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public CreatedVideoSessionsAdapter(Context mContext, List<ConferenceCall> conferenceCallList, sessionInterface listener) {
        this.mContext = mContext;
        this.listener = listener;
        this.conferenceCallList = conferenceCallList;
    }

    /**
     * Callback for row taps. The argument is the adapter position at tap time, usable as an index
     * into getConferenceCallList.
     */
    public interface sessionInterface {
        void onSessionItemClick(int itemPosition);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View currentView = LayoutInflater.from(mContext).inflate(R.layout.item_created_video_sessions, parent, false);
        final ConferenceCallViewHolder vh = new ConferenceCallViewHolder(currentView);
        // Attached once per created holder, not per bind, so the position is read at click time.
        // NO_POSITION means the row is being removed or is not laid out yet, and the tap is
        // ignored.
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vh.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                listener.onSessionItemClick(vh.getAdapterPosition());
                view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.m_selector_list_item));
            }
        });
        return vh;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ConferenceCallViewHolder viewHolder = (ConferenceCallViewHolder) holder;
        viewHolder.bindView(position, holder.itemView);
    }

    @Override
    public int getItemCount() {
        return conferenceCallList == null ? 0 : conferenceCallList.size();
    }

    class ConferenceCallViewHolder extends RecyclerView.ViewHolder {
        public TextView tvSessionName, tvSessionInfo, tvSessionOnlineUsers, tvSessionInvitedUsers;
        public ImageView sessionStartedIndicator;

        public ConferenceCallViewHolder(View itemView) {
            super(itemView);
            tvSessionName = itemView.findViewById(R.id.session_id);
            tvSessionInfo = itemView.findViewById(R.id.session_info);
            tvSessionOnlineUsers = itemView.findViewById(R.id.session_online_users);
            tvSessionInvitedUsers = itemView.findViewById(R.id.session_invited_users);
            sessionStartedIndicator = itemView.findViewById(R.id.session_drawable);
        }

        void bindView(int position, View view) {
            if (conferenceCallList == null || conferenceCallList.isEmpty())
                return;

            ConferenceCall conferenceCall = conferenceCallList.get(position);

            String sessionName = conferenceCall.getSessionName();
            tvSessionName.setText(sessionName);

            String proposedCallDate = conferenceCall.getProposedCallDate();
            // proposedCallDate must be non-null and contain a T. The text before it is the date
            // and the text after it is the time; both are compared as text with the current local
            // date and time below.
            String strRequestedDate = proposedCallDate.split("T")[0];
            String strRequestedTime = proposedCallDate.split("T")[1];

            // Formats the current moment in the same yyyy-MM-dd and HH:mm:ss layouts, so the
            // zero-padded strings compare correctly as text. For example, a requested time of
            // 09:30:00 against a current time of 10:15:00 gives a negative compareTo, so the dot
            // turns green. Only calls dated today can turn green; every other date keeps the plain
            // circle.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date date = new Date();
            String dateNow = formatter.format(date);
            String strDateNow = dateNow.split(" ")[0];
            String strTimeNow = dateNow.split(" ")[1];

            // Session counts as started once today's scheduled time has passed
            if (strRequestedDate.equals(strDateNow) && strRequestedTime.compareTo(strTimeNow) <= 0) {
                sessionStartedIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.m_solid_green_circle_with_border));
            } else {
                sessionStartedIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.m_solid_circle));
            }

            String requestedTime = strRequestedDate + " at " + strRequestedTime;
            tvSessionInfo.setText(requestedTime);

            if (conferenceCall != null) {
                // When the attendee list is null, the invited count is cleared so a recycled row
                // does not keep the previous item's count.
                if (conferenceCall.getConferenceCallAttendees() != null) {
                    Integer confCallAttendees = conferenceCall.getConferenceCallAttendees().size();
                    tvSessionInvitedUsers.setText(confCallAttendees.toString());
                } else {
                    tvSessionInvitedUsers.setText("");
                }

                // getOnlineUserNumber must be non-null here. The count is shown in parentheses, so
                // 3 becomes "(3)".
                Integer onlineUserNumber = conferenceCall.getOnlineUserNumber();
                StringBuffer buffer = new StringBuffer().append("(").append(onlineUserNumber.toString()).append(")");
                tvSessionOnlineUsers.setText(buffer);
            }
        }
    }

    public void setListener(sessionInterface listener) {
        this.listener = listener;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the argument are not
     * shown; the argument must be non-null. When the list came from the three-argument
     * constructor, it is that same list object, so clear() also empties the caller's list.
     */
    public void setConferenceCallList(List<ConferenceCall> conferenceCallList) {
        if (this.conferenceCallList == null) {
            this.conferenceCallList = new ArrayList<>();
        }
        this.conferenceCallList.clear();
        this.conferenceCallList.addAll(conferenceCallList);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's live list, not a copy.
     */
    public List<ConferenceCall> getConferenceCallList() {
        return conferenceCallList;
    }
}
