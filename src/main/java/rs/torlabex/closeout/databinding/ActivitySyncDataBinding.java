/*
 * Wraps the activity_sync_data layout in four typed view fields plus its LinearLayout root. Either
 * inflate method builds the tree and passes it to bind, or a caller binds an existing tree
 * directly. bind looks up each view by ID and throws with the first missing view's resource name,
 * so any instance it returns holds no null fields.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;

public final class ActivitySyncDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final TextView progressSyncInformation;

  @NonNull
  public final RecyclerView rvListSyncProgress;

  @NonNull
  public final Toolbar syncProgressToolbar;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private ActivitySyncDataBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull TextView progressSyncInformation,
      @NonNull RecyclerView rvListSyncProgress, @NonNull Toolbar syncProgressToolbar) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.progressSyncInformation = progressSyncInformation;
    this.rvListSyncProgress = rvListSyncProgress;
    this.syncProgressToolbar = syncProgressToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout's own root rather than the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_sync_data, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException, so attaching
    // requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; a null at any step breaks straight to the throw, and id then
    // still holds that step's ID.
    missingId: {
      id = R.id.abl_toolbar_view3;
      AppBarLayout ablToolbarView3 = rootView.findViewById(R.id.abl_toolbar_view3);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.progress_sync_information;
      TextView progressSyncInformation = rootView.findViewById(R.id.progress_sync_information);
      if (progressSyncInformation == null) {
        break missingId;
      }

      id = R.id.rv_list_sync_progress;
      // The result is cast to RecyclerView on assignment; a view of another type with this ID
      // throws ClassCastException instead of the missing-view error.
      RecyclerView rvListSyncProgress = rootView.findViewById(R.id.rv_list_sync_progress);
      if (rvListSyncProgress == null) {
        break missingId;
      }

      id = R.id.sync_progress_toolbar;
      Toolbar syncProgressToolbar = rootView.findViewById(R.id.sync_progress_toolbar);
      if (syncProgressToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivitySyncDataBinding((LinearLayout) rootView, ablToolbarView3,
          progressSyncInformation, rvListSyncProgress, syncProgressToolbar);
    }
    // Reached only through a break; converts the failing int ID into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
