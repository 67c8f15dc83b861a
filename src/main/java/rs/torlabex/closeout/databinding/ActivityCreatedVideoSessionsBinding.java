/*
 * Binds the created-video-sessions screen: a ConstraintLayout root holding an app bar with toolbar
 * and title views, a swipe-to-refresh container, a scroll area, a sessions list, a loader image
 * and an error text. inflate builds the view tree and hands it to bind. bind checks nine ids in
 * order and returns one holder of typed references, or throws a NullPointerException naming the
 * first id it could not find.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;

public final class ActivityCreatedVideoSessionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final RecyclerView createdSessions;

  /**
   * Typed as ImageView, so bind accepts an ImageView or any subclass at this id.
   */
  @NonNull
  public final ImageView restLoaderVideoCallInfo;

  @NonNull
  public final NestedScrollView rlVideoCallInfo;

  @NonNull
  public final Toolbar settingsToolbar;

  @NonNull
  public final SwipeRefreshLayout srlVideoCallInfo;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvSettingsToolbar;

  @NonNull
  public final TextView tvVideoCallInfoErrorMessage;

  /**
   * Stores the ten references unchanged. It does no null checks itself and relies on bind having
   * rejected every null.
   */
  private ActivityCreatedVideoSessionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull RecyclerView createdSessions,
      @NonNull ImageView restLoaderVideoCallInfo, @NonNull NestedScrollView rlVideoCallInfo,
      @NonNull Toolbar settingsToolbar, @NonNull SwipeRefreshLayout srlVideoCallInfo,
      @NonNull LinearLayout tvAppNameToolbar, @NonNull TextView tvSettingsToolbar,
      @NonNull TextView tvVideoCallInfoErrorMessage) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.createdSessions = createdSessions;
    this.restLoaderVideoCallInfo = restLoaderVideoCallInfo;
    this.rlVideoCallInfo = rlVideoCallInfo;
    this.settingsToolbar = settingsToolbar;
    this.srlVideoCallInfo = srlVideoCallInfo;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvSettingsToolbar = tvSettingsToolbar;
    this.tvVideoCallInfoErrorMessage = tvVideoCallInfoErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is unattached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatedVideoSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated root itself and never the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_created_video_sessions, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if a view is missing the exception is thrown after the root
      // is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatedVideoSessionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order decides the message. If both the toolbar and the error text were absent, only
    // the toolbar id, checked fifth, would be reported.
    missingId: {
      id = R.id.abl_toolbar_view3;
      // findViewById searches rootView and its descendants and returns the first match. If an id
      // is duplicated, the view that the depth-first walk reaches first is bound.
      AppBarLayout ablToolbarView3 = rootView.findViewById(id);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.created_sessions;
      RecyclerView createdSessions = rootView.findViewById(id);
      if (createdSessions == null) {
        break missingId;
      }

      id = R.id.rest_loader_video_call_info;
      ImageView restLoaderVideoCallInfo = rootView.findViewById(id);
      if (restLoaderVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.rl_video_call_info;
      NestedScrollView rlVideoCallInfo = rootView.findViewById(id);
      if (rlVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.settings_toolbar;
      Toolbar settingsToolbar = rootView.findViewById(id);
      if (settingsToolbar == null) {
        break missingId;
      }

      id = R.id.srl_video_call_info;
      SwipeRefreshLayout srlVideoCallInfo = rootView.findViewById(id);
      if (srlVideoCallInfo == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_settings_toolbar;
      TextView tvSettingsToolbar = rootView.findViewById(id);
      if (tvSettingsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_video_call_info_error_message;
      TextView tvVideoCallInfoErrorMessage = rootView.findViewById(id);
      if (tvVideoCallInfoErrorMessage == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with a different root type fails here
      // with ClassCastException.
      return new ActivityCreatedVideoSessionsBinding((ConstraintLayout) rootView, ablToolbarView3,
          createdSessions, restLoaderVideoCallInfo, rlVideoCallInfo, settingsToolbar,
          srlVideoCallInfo, tvAppNameToolbar, tvSettingsToolbar, tvVideoCallInfoErrorMessage);
    }
    // Reached only through a break, so id names the lookup that returned null and no later id was
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
