/*
 * Binds the app bar, toolbar, title container and title text, tab layout and view pager of the
 * scheduling layout to final fields, with a LinearLayout as root. The inflate overloads create the
 * tree and pass its root to bind. bind checks the six ids in order and either builds the object
 * through the private constructor or throws a NullPointerException naming the first id not found.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import rs.torlabex.closeout.R;

public final class ActivitySchedulingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablScheduling;

  @NonNull
  public final LinearLayout layoutTitleContainerScheduling;

  @NonNull
  public final TabLayout tabLayoutScheduling;

  @NonNull
  public final Toolbar toolbarScheduling;

  @NonNull
  public final TextView tvTitleScheduling;

  /**
   * Like every field, guaranteed non-null because bind refuses to construct the object without it.
   */
  @NonNull
  public final ViewPager viewPagerScheduling;

  private ActivitySchedulingBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablScheduling, @NonNull LinearLayout layoutTitleContainerScheduling,
      @NonNull TabLayout tabLayoutScheduling, @NonNull Toolbar toolbarScheduling,
      @NonNull TextView tvTitleScheduling, @NonNull ViewPager viewPagerScheduling) {
    this.rootView = rootView;
    this.ablScheduling = ablScheduling;
    this.layoutTitleContainerScheduling = layoutTitleContainerScheduling;
    this.tabLayoutScheduling = tabLayoutScheduling;
    this.toolbarScheduling = toolbarScheduling;
    this.tvTitleScheduling = tvTitleScheduling;
    this.viewPagerScheduling = viewPagerScheduling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container supplies layout parameters for the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. With attachToParent true the root is added
    // to parent just after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySchedulingBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up. For example, if view_pager_scheduling is the only
    // absent view, the five earlier lookups succeed and id ends as R.id.view_pager_scheduling when
    // the block is left.
    int id;
    missingId: {
      id = R.id.abl_scheduling;
      AppBarLayout ablScheduling = rootView.findViewById(id);
      if (ablScheduling == null) {
        break missingId;
      }

      id = R.id.layout_title_container_scheduling;
      LinearLayout layoutTitleContainerScheduling = rootView.findViewById(id);
      if (layoutTitleContainerScheduling == null) {
        break missingId;
      }

      id = R.id.tab_layout_scheduling;
      TabLayout tabLayoutScheduling = rootView.findViewById(id);
      if (tabLayoutScheduling == null) {
        break missingId;
      }

      id = R.id.toolbar_scheduling;
      Toolbar toolbarScheduling = rootView.findViewById(id);
      if (toolbarScheduling == null) {
        break missingId;
      }

      id = R.id.tv_title_scheduling;
      TextView tvTitleScheduling = rootView.findViewById(id);
      if (tvTitleScheduling == null) {
        break missingId;
      }

      id = R.id.view_pager_scheduling;
      ViewPager viewPagerScheduling = rootView.findViewById(id);
      if (viewPagerScheduling == null) {
        break missingId;
      }

      // Reached only if no lookup broke out, so all six views are non-null; the cast to
      // LinearLayout fails with ClassCastException for any other root type.
      return new ActivitySchedulingBinding((LinearLayout) rootView, ablScheduling,
          layoutTitleContainerScheduling, tabLayoutScheduling, toolbarScheduling, tvTitleScheduling,
          viewPagerScheduling);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
