/*
 * Holds direct references to the views of the activity_track_location layout in typed final
 * fields, so callers reach its buttons, labels, toolbar and loading view without looking them up
 * again. Instances come from the two inflate overloads, which build the view tree and hand its
 * root to bind, or from bind on a tree built elsewhere. bind looks up all 24 required views by ID.
 * It either returns a binding with every field set or throws NullPointerException naming the first
 * ID it could not find, so no partly filled binding exists. getRoot returns the top LinearLayout
 * that contains them.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityTrackLocationBinding implements ViewBinding {
  /**
   * Private and read through getRoot. Only bind calls the constructor, and it casts the root it
   * was given to LinearLayout, so this is that root view and not a child of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarViewTimeTracking;

  @NonNull
  public final AppCompatButton btnClockIn;

  @NonNull
  public final AppCompatButton btnClockOut;

  @NonNull
  public final AppCompatButton btnPause;

  @NonNull
  public final LinearLayout clockOutPauseLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final View timeTrackingLineSeparator;

  @NonNull
  public final View timeTrackingLineSeparator1;

  @NonNull
  public final View timeTrackingLineSeparator2;

  @NonNull
  public final TextView timeTrackingStatus;

  @NonNull
  public final Toolbar trackingToolbar;

  @NonNull
  public final TextView tvClockInLabel;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvForTimer;

  @NonNull
  public final TextView tvPauseLabel;

  @NonNull
  public final TextView tvShift;

  @NonNull
  public final TextView tvTimeTrackingClockIn;

  @NonNull
  public final TextView tvTimeTrackingDate;

  @NonNull
  public final TextView tvTimeTrackingHoursLabel;

  @NonNull
  public final TextView tvTimeTrackingMinutesLabel;

  @NonNull
  public final TextView tvTimeTrackingPause;

  @NonNull
  public final TextView tvTimeTrackingTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvTrackingToolbar;

  /**
   * Private so every instance comes from bind, which has already found each argument; the fields
   * are final and are not reassigned after this.
   */
  private ActivityTrackLocationBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarViewTimeTracking, @NonNull AppCompatButton btnClockIn,
      @NonNull AppCompatButton btnClockOut, @NonNull AppCompatButton btnPause,
      @NonNull LinearLayout clockOutPauseLayout, @NonNull LoadingView loadingView,
      @NonNull View timeTrackingLineSeparator, @NonNull View timeTrackingLineSeparator1,
      @NonNull View timeTrackingLineSeparator2, @NonNull TextView timeTrackingStatus,
      @NonNull Toolbar trackingToolbar, @NonNull TextView tvClockInLabel,
      @NonNull TextView tvDateLabel, @NonNull TextView tvForTimer, @NonNull TextView tvPauseLabel,
      @NonNull TextView tvShift, @NonNull TextView tvTimeTrackingClockIn,
      @NonNull TextView tvTimeTrackingDate, @NonNull TextView tvTimeTrackingHoursLabel,
      @NonNull TextView tvTimeTrackingMinutesLabel, @NonNull TextView tvTimeTrackingPause,
      @NonNull TextView tvTimeTrackingTotal, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvTrackingToolbar) {
    this.rootView = rootView;
    this.ablToolbarViewTimeTracking = ablToolbarViewTimeTracking;
    this.btnClockIn = btnClockIn;
    this.btnClockOut = btnClockOut;
    this.btnPause = btnPause;
    this.clockOutPauseLayout = clockOutPauseLayout;
    this.loadingView = loadingView;
    this.timeTrackingLineSeparator = timeTrackingLineSeparator;
    this.timeTrackingLineSeparator1 = timeTrackingLineSeparator1;
    this.timeTrackingLineSeparator2 = timeTrackingLineSeparator2;
    this.timeTrackingStatus = timeTrackingStatus;
    this.trackingToolbar = trackingToolbar;
    this.tvClockInLabel = tvClockInLabel;
    this.tvDateLabel = tvDateLabel;
    this.tvForTimer = tvForTimer;
    this.tvPauseLabel = tvPauseLabel;
    this.tvShift = tvShift;
    this.tvTimeTrackingClockIn = tvTimeTrackingClockIn;
    this.tvTimeTrackingDate = tvTimeTrackingDate;
    this.tvTimeTrackingHoursLabel = tvTimeTrackingHoursLabel;
    this.tvTimeTrackingMinutesLabel = tvTimeTrackingMinutesLabel;
    this.tvTimeTrackingPause = tvTimeTrackingPause;
    this.tvTimeTrackingTotal = tvTimeTrackingTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.tvTrackingToolbar = tvTrackingToolbar;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the layout's root type
   * without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent the inflater has no parent type
   * to turn the root's layout_ attributes into LayoutParams, so a caller adding the root to a
   * container later must supply them.
   */
  @NonNull
  public static ActivityTrackLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams of the
    // parent's type. attachToRoot stays false so the inflater returns the layout root itself,
    // which bind needs, rather than the parent; attaching is done below instead.
    View root = inflater.inflate(R.layout.activity_track_location, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so the views are looked up on the same tree whether or not
    // it was added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the layout's IDs, including one inflated by other code;
   * findViewById checks rootView itself and then its descendants.
   */
  @NonNull
  public static ActivityTrackLocationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error path below reports.
    int id;
    // Each break leaves the block and skips the return, so the code after the block runs only when
    // a lookup returned null. Lookups run in a fixed order and stop at the first miss: if
    // btn_clock_in and btn_pause were both absent, id would hold R.id.btn_clock_in and the pause
    // button would never be searched for.
    missingId: {
      id = R.id.abl_toolbar_view_time_tracking;
      // findViewById infers the target type from the assignment, so a view found under this ID but
      // of another type fails with ClassCastException here, not with the missing-view error.
      AppBarLayout ablToolbarViewTimeTracking = rootView.findViewById(id);
      if (ablToolbarViewTimeTracking == null) {
        break missingId;
      }

      id = R.id.btn_clock_in;
      AppCompatButton btnClockIn = rootView.findViewById(id);
      if (btnClockIn == null) {
        break missingId;
      }

      id = R.id.btn_clock_out;
      AppCompatButton btnClockOut = rootView.findViewById(id);
      if (btnClockOut == null) {
        break missingId;
      }

      id = R.id.btn_pause;
      AppCompatButton btnPause = rootView.findViewById(id);
      if (btnPause == null) {
        break missingId;
      }

      id = R.id.clock_out_pause_layout;
      LinearLayout clockOutPauseLayout = rootView.findViewById(id);
      if (clockOutPauseLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The three separators are bound as plain View, so any view type at these IDs is accepted.
      id = R.id.time_tracking_line_separator;
      View timeTrackingLineSeparator = rootView.findViewById(id);
      if (timeTrackingLineSeparator == null) {
        break missingId;
      }

      id = R.id.time_tracking_line_separator1;
      View timeTrackingLineSeparator1 = rootView.findViewById(id);
      if (timeTrackingLineSeparator1 == null) {
        break missingId;
      }

      id = R.id.time_tracking_line_separator2;
      View timeTrackingLineSeparator2 = rootView.findViewById(id);
      if (timeTrackingLineSeparator2 == null) {
        break missingId;
      }

      id = R.id.time_tracking_status;
      TextView timeTrackingStatus = rootView.findViewById(id);
      if (timeTrackingStatus == null) {
        break missingId;
      }

      id = R.id.tracking_toolbar;
      Toolbar trackingToolbar = rootView.findViewById(id);
      if (trackingToolbar == null) {
        break missingId;
      }

      id = R.id.tv_clock_in_label;
      TextView tvClockInLabel = rootView.findViewById(id);
      if (tvClockInLabel == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = rootView.findViewById(id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_for_timer;
      TextView tvForTimer = rootView.findViewById(id);
      if (tvForTimer == null) {
        break missingId;
      }

      id = R.id.tv_pause_label;
      TextView tvPauseLabel = rootView.findViewById(id);
      if (tvPauseLabel == null) {
        break missingId;
      }

      id = R.id.tv_shift;
      TextView tvShift = rootView.findViewById(id);
      if (tvShift == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_clock_in;
      TextView tvTimeTrackingClockIn = rootView.findViewById(id);
      if (tvTimeTrackingClockIn == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_date;
      TextView tvTimeTrackingDate = rootView.findViewById(id);
      if (tvTimeTrackingDate == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_hours_label;
      TextView tvTimeTrackingHoursLabel = rootView.findViewById(id);
      if (tvTimeTrackingHoursLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_minutes_label;
      TextView tvTimeTrackingMinutesLabel = rootView.findViewById(id);
      if (tvTimeTrackingMinutesLabel == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_pause;
      TextView tvTimeTrackingPause = rootView.findViewById(id);
      if (tvTimeTrackingPause == null) {
        break missingId;
      }

      id = R.id.tv_time_tracking_total;
      TextView tvTimeTrackingTotal = rootView.findViewById(id);
      if (tvTimeTrackingTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = rootView.findViewById(id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_tracking_toolbar;
      TextView tvTrackingToolbar = rootView.findViewById(id);
      if (tvTrackingToolbar == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeeded. The cast requires the root itself to be a
      // LinearLayout; any other root type throws ClassCastException even though every child was
      // found.
      return new ActivityTrackLocationBinding((LinearLayout) rootView, ablToolbarViewTimeTracking,
          btnClockIn, btnClockOut, btnPause, clockOutPauseLayout, loadingView,
          timeTrackingLineSeparator, timeTrackingLineSeparator1, timeTrackingLineSeparator2,
          timeTrackingStatus, trackingToolbar, tvClockInLabel, tvDateLabel, tvForTimer,
          tvPauseLabel, tvShift, tvTimeTrackingClockIn, tvTimeTrackingDate,
          tvTimeTrackingHoursLabel, tvTimeTrackingMinutesLabel, tvTimeTrackingPause,
          tvTimeTrackingTotal, tvTotalLabel, tvTrackingToolbar);
    }
    // Converts the numeric ID into its resource name, such as "rs.torlabex.closeout:id/btn_pause",
    // so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding ends here with no instance returned; callers of either inflate overload see this
    // exception too, since both end in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
