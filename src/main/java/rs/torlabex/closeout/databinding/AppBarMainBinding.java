/*
 * Holds typed references to the views of the app_bar_main layout, so callers reach them without
 * repeated lookups. Both inflate overloads create the view tree and pass its root to bind, which
 * callers can also use on a view they already hold. bind finds each of the five required children
 * by id. It either returns a binding with every field set or throws, so no binding exists with
 * only some of its views.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Returned by getRoot(). bind casts the view it receives to LinearLayout, so the layout's root
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView;

  @NonNull
  public final RelativeLayout barMain;

  @NonNull
  public final Toolbar toolToolbar;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvTenantNameToolbar;

  private AppBarMainBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView, @NonNull RelativeLayout barMain,
      @NonNull Toolbar toolToolbar, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvTenantNameToolbar) {
    this.rootView = rootView;
    this.ablToolbarView = ablToolbarView;
    this.barMain = barMain;
    this.toolToolbar = toolToolbar;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvTenantNameToolbar = tvTenantNameToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params, and the root
    // is attached by hand below, so bind gets the inflated root and not the parent.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.abl_toolbar_view;
      AppBarLayout ablToolbarView = (AppBarLayout) rootView.findViewById(id);
      if (ablToolbarView == null) {
        break missingId;
      }

      id = R.id.bar_main;
      RelativeLayout barMain = (RelativeLayout) rootView.findViewById(id);
      if (barMain == null) {
        break missingId;
      }

      id = R.id.tool_toolbar;
      Toolbar toolToolbar = (Toolbar) rootView.findViewById(id);
      if (toolToolbar == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = (LinearLayout) rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_tenant_name_toolbar;
      TextView tvTenantNameToolbar = (TextView) rootView.findViewById(id);
      if (tvTenantNameToolbar == null) {
        break missingId;
      }

      return new AppBarMainBinding((LinearLayout) rootView, ablToolbarView, barMain, toolToolbar,
          tvAppNameToolbar, tvTenantNameToolbar);
    }
    // Example: if tool_toolbar is absent, the first two lookups succeed and id holds
    // R.id.tool_toolbar at the break. The message then ends with a name of the form
    // package:id/tool_toolbar. Only the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
