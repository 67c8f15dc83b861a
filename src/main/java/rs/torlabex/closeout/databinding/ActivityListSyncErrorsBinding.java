/*
 * Binds the views of the sync error list screen, whose root is a LinearLayout, to typed fields.
 * inflate creates that layout and passes its root to bind. bind looks up eight views by id, in the
 * order they appear below, and either builds a complete binding or throws, naming the first id it
 * could not find. getRoot returns that same LinearLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;

public final class ActivityListSyncErrorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final MaterialButton btnRemoveSyncError;

  @NonNull
  public final TextView errorLocationSyncInformation;

  /**
   * Only the reference is held; the binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView rvListSyncErrors;

  @NonNull
  public final Toolbar syncErrorsToolbar;

  @NonNull
  public final ImageView tbSyncErrorsSyncImage;

  /**
   * Typed as ConstraintLayout, so it is used as a container; TextView methods are not available on
   * it.
   */
  @NonNull
  public final ConstraintLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvSyncErrorsToolbar;

  /**
   * Called only from bind once all eight views are found.
   */
  private ActivityListSyncErrorsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull MaterialButton btnRemoveSyncError,
      @NonNull TextView errorLocationSyncInformation, @NonNull RecyclerView rvListSyncErrors,
      @NonNull Toolbar syncErrorsToolbar, @NonNull ImageView tbSyncErrorsSyncImage,
      @NonNull ConstraintLayout tvAppNameToolbar, @NonNull TextView tvSyncErrorsToolbar) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.btnRemoveSyncError = btnRemoveSyncError;
    this.errorLocationSyncInformation = errorLocationSyncInformation;
    this.rvListSyncErrors = rvListSyncErrors;
    this.syncErrorsToolbar = syncErrorsToolbar;
    this.tbSyncErrorsSyncImage = tbSyncErrorsSyncImage;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvSyncErrorsToolbar = tvSyncErrorsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListSyncErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListSyncErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root the parent's layout params while
    // keeping inflate's return value the layout root, which bind requires.
    View root = inflater.inflate(R.layout.activity_list_sync_errors, parent, false);
    // Attaching is done by hand and needs a non-null parent; a null one throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListSyncErrorsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a break leaves id pointing at the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.abl_toolbar_view3;
      AppBarLayout ablToolbarView3 = rootView.findViewById(id);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.btn_remove_sync_error;
      MaterialButton btnRemoveSyncError = rootView.findViewById(id);
      if (btnRemoveSyncError == null) {
        break missingId;
      }

      id = R.id.error_location_sync_information;
      TextView errorLocationSyncInformation = rootView.findViewById(id);
      if (errorLocationSyncInformation == null) {
        break missingId;
      }

      id = R.id.rv_list_sync_errors;
      RecyclerView rvListSyncErrors = rootView.findViewById(id);
      if (rvListSyncErrors == null) {
        break missingId;
      }

      id = R.id.sync_errors_toolbar;
      Toolbar syncErrorsToolbar = rootView.findViewById(id);
      if (syncErrorsToolbar == null) {
        break missingId;
      }

      id = R.id.tb_sync_errors_sync_image;
      ImageView tbSyncErrorsSyncImage = rootView.findViewById(id);
      if (tbSyncErrorsSyncImage == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      ConstraintLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_sync_errors_toolbar;
      TextView tvSyncErrorsToolbar = rootView.findViewById(id);
      if (tvSyncErrorsToolbar == null) {
        break missingId;
      }

      // Casting after the lookups means a root that is not a LinearLayout throws
      // ClassCastException only once every child id has been found.
      return new ActivityListSyncErrorsBinding((LinearLayout) rootView, ablToolbarView3,
          btnRemoveSyncError, errorLocationSyncInformation, rvListSyncErrors, syncErrorsToolbar,
          tbSyncErrorsSyncImage, tvAppNameToolbar, tvSyncErrorsToolbar);
    }
    // If rv_list_sync_errors were absent, id would hold R.id.rv_list_sync_errors here and the
    // three later ids would go unchecked; getResourceName turns it into the full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
