/*
 * Binds the documents-info screen, whose LinearLayout root carries an app bar, a toolbar with two
 * title views, a tab strip and a ViewPager2 pager. bind looks up the six children by id in a fixed
 * order and builds the holder only when all are present; otherwise it throws, naming the first
 * missing id. The tabs and pager are separate fields, and nothing here links them.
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

public final class ActivityDocumentsInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolToolbar3;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvDocumentationNameToolbar;

  /**
   * A ViewPager2 shows no pages until an adapter is set, and this holder sets none.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityDocumentsInfoBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent, so no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets bind run against the root itself. With attach true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_documents_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block early with id set to the failing id. Only a full pass
    // reaches the return inside it.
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

      // The root must be a LinearLayout; another root type throws ClassCastException even though
      // all six lookups succeeded.
      return new ActivityDocumentsInfoBinding((LinearLayout) rootView, ablToolbarView3, tabs,
          toolToolbar3, tvAppNameToolbar, tvDocumentationNameToolbar, viewPager);
    }
    // The message carries the package-qualified resource name of the first id that resolved to
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
