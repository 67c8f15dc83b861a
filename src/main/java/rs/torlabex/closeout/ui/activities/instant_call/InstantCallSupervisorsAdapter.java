/*
 * Adapts a list of SupervisorContact items to RecyclerView rows that show the full name and the
 * email. addData swaps in the list reference it is given and redraws every row. A tap on a row
 * looks up the contact at that row's current position and passes it to the listener supplied by
 * the creating activity.
 */
package rs.torlabex.closeout.ui.activities.instant_call;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rs.torlabex.closeout.databinding.MItemInstantCallSupervisorBinding;

public class InstantCallSupervisorsAdapter extends RecyclerView.Adapter<InstantCallSupervisorsAdapter.InstantCallViewHolder> {
  public interface OnItemClickListener {
    void onItemClick(SupervisorContact supervisorContact);
  }

  private final OnItemClickListener listener;
  /**
   * Null until the first addData call, during which getItemCount reports 0 and no rows are bound.
   */
  private List<SupervisorContact> list;

  public InstantCallSupervisorsAdapter(OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public InstantCallViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new InstantCallViewHolder(
        MItemInstantCallSupervisorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
  }

  @Override
  public void onBindViewHolder(InstantCallViewHolder holder, int position) {
    holder.bind(list.get(position));
  }

  @Override
  public int getItemCount() {
    return list == null ? 0 : list.size();
  }

  public void addData(List<SupervisorContact> list) {
    this.list = list;
    // The whole list is replaced, for example by a filtered copy from the ViewModel, so every row
    // is rebound instead of getting item-level change notifications.
    notifyDataSetChanged();
  }

  public class InstantCallViewHolder extends RecyclerView.ViewHolder {
    private final MItemInstantCallSupervisorBinding binding;

    public InstantCallViewHolder(MItemInstantCallSupervisorBinding binding) {
      super(binding.getRoot());

      this.binding = binding;
      // The listener is set once per holder. The position is read at tap time, so a recycled
      // holder always reports the contact it currently shows.
      binding.getRoot().setOnClickListener(view -> {
        int position = getBindingAdapterPosition();
        // NO_POSITION means the row is no longer tied to a valid adapter position, so the tap is
        // ignored rather than indexing the list.
        if (position == RecyclerView.NO_POSITION) {
          return;
        }

        listener.onItemClick(list.get(position));
      });
    }

    public void bind(SupervisorContact supervisorContact) {
      // Uses the same "First Last" format that the ViewModel filter searches and that the activity
      // passes as the call name.
      String firstAndLastName = supervisorContact.getFirstName() + " " + supervisorContact.getLastName();

      binding.tvUserName.setText(firstAndLastName);
      binding.tvUserEmail.setText(supervisorContact.getEmail());
    }
  }
}
