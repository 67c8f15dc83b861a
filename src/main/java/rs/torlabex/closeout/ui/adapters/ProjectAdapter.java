/*
 * Renders the project list, one row per project with a progress ring, per-status counts and
 * favourite and tag markers. setItems replaces the whole list and redraws everything, while
 * updateItem copies fresh counts for one project from a notification object and redraws only that
 * row. Row taps hand the project at the tapped position to one listener; taps on the tag icon hand
 * that project's tags and name to the other. The list is held by reference, so updateItem writes
 * into the caller's project objects.
 */
package rs.torlabex.closeout.ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.project.ProjectInfo;
import rs.torlabex.closeout.data.rest.topic_notification.Project;
import rs.torlabex.closeout.databinding.MItemProjectBinding;

/**
 * Adapter class for managing the RecyclerView of projects list.
 */
public class ProjectAdapter extends RecyclerView.Adapter<ProjectAdapter.ProjectViewHolder> {

    private final OnItemClickListener onItemClickListener;
    private final OnTagIconClickListener onTagIconClickListener;

    // Interface for handling item click events
    public interface OnItemClickListener {
        void onItemClick(ProjectInfo projectInfo);
    }

    public interface OnTagIconClickListener {
        void onTagIconClick(List<String> tags, String projectName);
    }

    /**
     * Null until setItems is first called; getItemCount reports 0 in that state, so nothing is
     * bound.
     */
    private List<ProjectInfo> projectsList;

    public ProjectAdapter(OnItemClickListener onItemClickListener, OnTagIconClickListener onTagIconClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.onTagIconClickListener = onTagIconClickListener;
    }

    @NonNull
    @Override
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MItemProjectBinding binding = MItemProjectBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ProjectViewHolder holder = new ProjectViewHolder(binding);
        // Attached once per created holder and reads the current adapter position on each tap, so
        // it follows whatever project the holder is bound to.
        binding.getRoot().setOnClickListener(view -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or not yet laid out; indexing the list
            // with it would fail.
            if (position == RecyclerView.NO_POSITION) return;
            onItemClickListener.onItemClick(projectsList.get(position));
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int position) {
        holder.bind(projectsList.get(position));
        List<String> list = projectsList.get(position).getTags();
        // Unlike the row listener, this one is set on every bind, replacing the previous one on
        // the reused view.
        holder.binding.imgTags.setOnClickListener(view -> onTagIconClickListener.onTagIconClick(list, projectsList.get(position).getName()));
    }

    @Override
    public int getItemCount() {
        return projectsList == null ? 0 : projectsList.size();
    }

    public ProjectInfo getItem(int position) {
        return projectsList.get(position);
    }

    /**
     * Keeps the caller's list itself and redraws all rows, since no per-item difference is
     * computed.
     */
    public void setItems(List<ProjectInfo> list) {
        this.projectsList = list;
        notifyDataSetChanged();
    }

    /**
     * bind sets the state of every view each time, because holders are reused and must not keep
     * values from a previous project.
     */
    public static class ProjectViewHolder extends RecyclerView.ViewHolder {

        private final MItemProjectBinding binding;

        public ProjectViewHolder(MItemProjectBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("SetTextI18n")
        public void bind(ProjectInfo projectInfo) {
            long empty = projectInfo.getInfo().getEmpty();
            long accepted = projectInfo.getInfo().getAccepted();
            long pending = projectInfo.getInfo().getPending();
            long rejectedNo = projectInfo.getInfo().getRejected();
            long naNo = projectInfo.getInfo().getNaNo();
            String projectNameStatus = projectInfo.getProjectStatusName();
            // The percentage arrives as text, is parsed as a float and truncated toward zero:
            // "99.9" gives 99, which keeps the ring rather than showing the green check. Text that
            // is not a number makes parseFloat throw.
            int percentCompleted = (int) Float.parseFloat(projectInfo.getInfo().getPercentCompleted());

            // Only the empty, accepted and pending counts feed the ring; rejected and
            // not-applicable counts are not passed to it.
            binding.circleBar.setData(empty, accepted, pending);
            binding.circleBar.setText(percentCompleted + "%");

            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not a
            // project has tags.
            binding.imgTags.setVisibility(projectInfo.getTags().size() > 0 ? View.VISIBLE : View.INVISIBLE);

            // A CLOSED project shows the gray check whatever its percentage; otherwise exactly 100
            // shows the green check. Both cases hide the ring while keeping its space.
            if ("CLOSED".equals(projectNameStatus)) {
                binding.circleBar.setVisibility(View.INVISIBLE);
                binding.imgSuspendedCompleted.setImageResource(R.drawable.new_check_gray);
                binding.imgSuspendedCompleted.setVisibility(View.VISIBLE);
            } else if (percentCompleted == 100) {
                binding.circleBar.setVisibility(View.INVISIBLE);
                binding.imgSuspendedCompleted.setImageResource(R.drawable.new_check_green);
                binding.imgSuspendedCompleted.setVisibility(View.VISIBLE);
            } else {
                binding.imgSuspendedCompleted.setVisibility(View.INVISIBLE);
                binding.circleBar.setVisibility(View.VISIBLE);
            }

            // Gray text marks a project with no progress; every other value uses the dark color.
            if (percentCompleted == 0)
                binding.circleBar.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray2));
            else
                binding.circleBar.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.black2));


            // A null code leaves just the name with no leading space; code "A1" and name "Tower"
            // give "A1 Tower".
            String projectName = projectInfo.getCode() != null ? projectInfo.getCode() + " " : "";
            binding.tvName.setText(projectName + projectInfo.getName());

            // Set progress values
            if (empty > 0){
                binding.tvEmptyCount.setVisibility(View.VISIBLE);
                binding.tvEmptyCount.setText(String.valueOf(empty));
            }
            else
                binding.tvEmptyCount.setVisibility(View.GONE);

            if (accepted > 0) {
                binding.tvAcceptedCount.setVisibility(View.VISIBLE);
                binding.tvAcceptedCount.setText(String.valueOf(accepted));
            }
            else
                binding.tvAcceptedCount.setVisibility(View.GONE);

            if (pending > 0) {
                binding.tvPendingCount.setVisibility(View.VISIBLE);
                binding.tvPendingCount.setText(String.valueOf(pending));
            }
            else
                binding.tvPendingCount.setVisibility(View.GONE);


            // Rejections are shown as an icon without a number.
            if (rejectedNo > 0)
                binding.imgRejectedStatus.setVisibility(View.VISIBLE);
            else
                binding.imgRejectedStatus.setVisibility(View.GONE);


            if (naNo > 0) {
                binding.tvNaCount.setVisibility(View.VISIBLE);
                binding.tvNaCount.setText(String.valueOf(naNo));
            }
            else
                binding.tvNaCount.setVisibility(View.GONE);


            // Show favorite icon
            binding.imgFavorite.setVisibility(projectInfo.isFavorite() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Compares ids as int values, copies the five counts and the percentage into the first
     * matching project's info and redraws only that row; a project not in the list changes
     * nothing. Before setItems the count is 0 and the loop does nothing. The percentage is stored
     * as text because bind parses it back from text.
     */
    public void updateItem(Project project) {
        for (int i=0; i<getItemCount(); i++) {
            if (project.getId().intValue() == projectsList.get(i).getId().intValue()) {
                projectsList.get(i).getInfo().setAccepted((long) project.getAccepted().intValue());
                projectsList.get(i).getInfo().setRejected((long) project.getRejected().intValue());
                projectsList.get(i).getInfo().setEmpty((long) project.getEmpty().intValue());
                projectsList.get(i).getInfo().setPending((long) project.getPending().intValue());
                projectsList.get(i).getInfo().setNaNo((long) project.getNaNo().intValue());
                projectsList.get(i).getInfo().setPercentCompleted(String.valueOf(project.getPercentCompleted()));
                notifyItemChanged(i);
                break;
            }
        }
    }
}
