/*
 * Wraps the fragment_scheduling_week layout in typed fields for its arrow images, loading view,
 * swipe-refresh container, list and date label. Inflate builds the layout and passes it to bind,
 * and bind can also be used alone on a view that is already inflated. Bind searches for the six
 * children in order and either returns an object with all of them set or throws, naming the first
 * ID it could not find.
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

public final class FragmentSchedulingWeekBinding implements ViewBinding {
  /**
   * The layout's top view as returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSchedulingWeekArrowLeft;

  @NonNull
  public final ImageView imgSchedulingWeekArrowRight;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SwipeRefreshLayout refreshSchedulingWeek;

  @NonNull
  public final RecyclerView rvSchedulingWeek;

  @NonNull
  public final TextView tvSchedulingWeekDate;

  private FragmentSchedulingWeekBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgSchedulingWeekArrowLeft, @NonNull ImageView imgSchedulingWeekArrowRight,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout refreshSchedulingWeek,
      @NonNull RecyclerView rvSchedulingWeek, @NonNull TextView tvSchedulingWeekDate) {
    this.rootView = rootView;
    this.imgSchedulingWeekArrowLeft = imgSchedulingWeekArrowLeft;
    this.imgSchedulingWeekArrowRight = imgSchedulingWeekArrowRight;
    this.loadingView = loadingView;
    this.refreshSchedulingWeek = refreshSchedulingWeek;
    this.rvSchedulingWeek = rvSchedulingWeek;
    this.tvSchedulingWeekDate = tvSchedulingWeekDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSchedulingWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is built without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSchedulingWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching stays under this method's control; parent still
    // supplies layout params, and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_scheduling_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSchedulingWeekBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that a failed lookup leaves its ID here for the exception.
    int id;
    // Each null result breaks out of this block; finding all six children returns from inside, so
    // the statements after it run only when something is missing.
    missingId: {
      id = R.id.img_scheduling_week_arrow_left;
      ImageView imgSchedulingWeekArrowLeft = rootView.findViewById(id);
      if (imgSchedulingWeekArrowLeft == null) {
        break missingId;
      }

      id = R.id.img_scheduling_week_arrow_right;
      ImageView imgSchedulingWeekArrowRight = rootView.findViewById(id);
      if (imgSchedulingWeekArrowRight == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refresh_scheduling_week;
      SwipeRefreshLayout refreshSchedulingWeek = rootView.findViewById(id);
      if (refreshSchedulingWeek == null) {
        break missingId;
      }

      id = R.id.rv_scheduling_week;
      RecyclerView rvSchedulingWeek = rootView.findViewById(id);
      if (rvSchedulingWeek == null) {
        break missingId;
      }

      id = R.id.tv_scheduling_week_date;
      TextView tvSchedulingWeekDate = rootView.findViewById(id);
      if (tvSchedulingWeekDate == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout, even after
      // every child lookup has succeeded.
      return new FragmentSchedulingWeekBinding((LinearLayout) rootView, imgSchedulingWeekArrowLeft,
          imgSchedulingWeekArrowRight, loadingView, refreshSchedulingWeek, rvSchedulingWeek,
          tvSchedulingWeekDate);
    }
    // Reports the resource name rather than the integer ID, for example one ending in
    // id/rv_scheduling_week when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
