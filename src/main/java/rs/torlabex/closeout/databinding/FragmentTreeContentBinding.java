/*
 * Holds typed references to the views of fragment_tree_content, whose root is a
 * SwipeRefreshLayout. The inflate overloads build the tree and call bind. bind looks up each child
 * by id, stops at the first missing one with a NullPointerException naming it, and otherwise
 * passes all the views to the private constructor. The root is exposed twice, through getRoot and
 * through the public swipeRefresh field, and both refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class FragmentTreeContentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final LinearLayout containerSchedule;

  @NonNull
  public final LinearLayout containerScheduleInfo;

  @NonNull
  public final ImageView imgScheduleArrow;

  /**
   * A custom class from the ui package; bind's cast requires the view with this id to be that
   * class or a subclass of it.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Not a separate child: bind assigns the root itself to this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvSchedulePeriod;

  @NonNull
  public final TextView tvStaffMembers;

  /**
   * Reached only from bind, which passes every view already checked for null. The argument order
   * must match the parameter order here, because several parameters share a type.
   */
  private FragmentTreeContentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout containerContent, @NonNull LinearLayout containerSchedule,
      @NonNull LinearLayout containerScheduleInfo, @NonNull ImageView imgScheduleArrow,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDescription,
      @NonNull TextView tvSchedulePeriod, @NonNull TextView tvStaffMembers) {
    this.rootView = rootView;
    this.containerContent = containerContent;
    this.containerSchedule = containerSchedule;
    this.containerScheduleInfo = containerScheduleInfo;
    this.imgScheduleArrow = imgScheduleArrow;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvDescription = tvDescription;
    this.tvSchedulePeriod = tvSchedulePeriod;
    this.tvStaffMembers = tvStaffMembers;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so root is the layout's own SwipeRefreshLayout
    // rather than the parent; when attaching, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_tree_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreeContentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that a break out of the labeled block lets the
    // throw name the missing view.
    int id;
    missingId: {
      id = R.id.container_content;
      LinearLayout containerContent = (LinearLayout) rootView.findViewById(id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.container_schedule;
      LinearLayout containerSchedule = (LinearLayout) rootView.findViewById(id);
      if (containerSchedule == null) {
        break missingId;
      }

      id = R.id.container_schedule_info;
      LinearLayout containerScheduleInfo = (LinearLayout) rootView.findViewById(id);
      if (containerScheduleInfo == null) {
        break missingId;
      }

      id = R.id.img_schedule_arrow;
      ImageView imgScheduleArrow = (ImageView) rootView.findViewById(id);
      if (imgScheduleArrow == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up by id, so it has no missing-id check. If
      // the root is of another type, this line throws ClassCastException rather than the
      // NullPointerException below.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_schedule_period;
      TextView tvSchedulePeriod = (TextView) rootView.findViewById(id);
      if (tvSchedulePeriod == null) {
        break missingId;
      }

      id = R.id.tv_staff_members;
      TextView tvStaffMembers = (TextView) rootView.findViewById(id);
      if (tvStaffMembers == null) {
        break missingId;
      }

      // The first argument and swipeRefresh are the same view, cast twice.
      return new FragmentTreeContentBinding((SwipeRefreshLayout) rootView, containerContent,
          containerSchedule, containerScheduleInfo, imgScheduleArrow, loadingView, recyclerView,
          swipeRefresh, tvDescription, tvSchedulePeriod, tvStaffMembers);
    }
    // Reached only after a break, with id still holding the lookup that failed; getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
