/*
 * Binds the drawings screen: a LinearLayout root with a toolbar, a swipe-to-refresh container, a
 * list, a LoadingView and a nested placeholder section. bind finds each child by id in order and
 * hands the placeholder section to PlaceholderInfoBinding.bind, so this holder stores that nested
 * binding rather than a raw view. Any absent id stops binding with an exception naming it.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityDrawingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding object built in bind, not the placeholder view found at this id.
   */
  @NonNull
  public final PlaceholderInfoBinding constraintLayoutPlaceholderInfo;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDrawingsBinding(@NonNull LinearLayout rootView,
      @NonNull PlaceholderInfoBinding constraintLayoutPlaceholderInfo,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayoutPlaceholderInfo = constraintLayoutPlaceholderInfo;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrawingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root built without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build the root's layout params, while
    // the return value stays the inflated root that bind needs.
    View root = inflater.inflate(R.layout.activity_drawings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Five lookups run in this order, and the first null stops the rest.
    missingId: {
      id = R.id.constraint_layout_placeholder_info;
      // Looked up as a plain View, so only its presence is checked here and its type is left to
      // the nested binding.
      View constraintLayoutPlaceholderInfo = rootView.findViewById(id);
      if (constraintLayoutPlaceholderInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises comes before
      // loading_view is even checked.
      PlaceholderInfoBinding binding_constraintLayoutPlaceholderInfo = PlaceholderInfoBinding.bind(constraintLayoutPlaceholderInfo);

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the nested binding is passed in place of the
      // placeholder view.
      return new ActivityDrawingsBinding((LinearLayout) rootView,
          binding_constraintLayoutPlaceholderInfo, loadingView, recyclerView, swipeRefresh,
          toolbar);
    }
    // id still holds the failing lookup, and its resource name is added to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
