/*
 * Holds typed references to the views of the activity_user_documentation layout: an app bar with a
 * toolbar, a TabLayout and a ViewPager2. inflate builds the tree and passes it to bind, which
 * finds all six views by ID or throws NullPointerException naming the first one missing. getRoot
 * returns the top LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import rs.torlabex.closeout.R;

public final class ActivityUserDocumentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolToolbar3;

  /**
   * Typed as LinearLayout; a view of another type at this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvDocumentationNameToolbar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private ActivityUserDocumentationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull TabLayout tabs,
      @NonNull Toolbar toolToolbar3, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvDocumentationNameToolbar, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.tabs = tabs;
    this.toolToolbar3 = toolToolbar3;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvDocumentationNameToolbar = tvDocumentationNameToolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root instead of the parent, while parent still
    // supplies its LayoutParams type.
    View root = inflater.inflate(R.layout.activity_user_documentation, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDocumentationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds that view's ID. For example, if the tab
    // layout is absent, id is R.id.tabs and the later views are not searched.
    missingId: {
      id = R.id.abl_toolbar_view3;
      AppBarLayout ablToolbarView3 = rootView.findViewById(id);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tool_toolbar3;
      Toolbar toolToolbar3 = rootView.findViewById(id);
      if (toolToolbar3 == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_documentation_name_toolbar;
      TextView tvDocumentationNameToolbar = rootView.findViewById(id);
      if (tvDocumentationNameToolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's top view is a LinearLayout.
      return new ActivityUserDocumentationBinding((LinearLayout) rootView, ablToolbarView3, tabs,
          toolToolbar3, tvAppNameToolbar, tvDocumentationNameToolbar, viewPager);
    }
    // Only reached through a break, so no binding is returned and no partly bound views escape.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
