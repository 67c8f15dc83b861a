/*
 * Holds typed references to the views of the fragment_sort_filter layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each required child by its R.id in a fixed order, then passes them, with the root
 * cast to RelativeLayout, to the private constructor. If any lookup returns null, bind stops at
 * the first missing view and throws a NullPointerException that names that resource, so a returned
 * binding has every field set. All fields are final and assigned once, so a binding stays tied to
 * the one tree it was built from.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * Implementing ViewBinding lets callers hold this object through that interface, whose only member
 * is getRoot.
 */
public final class FragmentSortFilterBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that was passed to bind, so it
   * is the ancestor under which every public field was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CheckBox cbLastActivity;

  @NonNull
  public final TextView dummyTextView;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgLastActivity;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgSortArrowAZ;

  @NonNull
  public final ImageView imgSortArrowPending;

  @NonNull
  public final ImageView imgSortArrowPercentage;

  @NonNull
  public final ImageView imgSortArrowRejected;

  @NonNull
  public final ImageView imgSortArrowTime;

  @NonNull
  public final ImageView imgSortNearestLocation;

  @NonNull
  public final LinearLayout llArrows;

  @NonNull
  public final LinearLayout llFromTo;

  @NonNull
  public final LinearLayout llLastActivity;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final AppCompatRadioButton rbAZ;

  @NonNull
  public final AppCompatRadioButton rbActive;

  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbAllStatus;

  @NonNull
  public final AppCompatRadioButton rbClosed;

  @NonNull
  public final AppCompatRadioButton rbCustomRange;

  @NonNull
  public final AppCompatRadioButton rbNearestLocation;

  @NonNull
  public final AppCompatRadioButton rbPendingStatus;

  @NonNull
  public final AppCompatRadioButton rbPercentage;

  @NonNull
  public final AppCompatRadioButton rbRejectedStatus;

  @NonNull
  public final AppCompatRadioButton rbSuspended;

  @NonNull
  public final AppCompatRadioButton rbThisMonth;

  @NonNull
  public final AppCompatRadioButton rbThisWeek;

  @NonNull
  public final AppCompatRadioButton rbTime;

  @NonNull
  public final AppCompatRadioButton rbToday;

  @NonNull
  public final AppCompatRadioButton rbYesterday;

  /**
   * The three RadioGroup fields and the rb buttons are looked up independently, and nothing in
   * this class records which group a button belongs to; that relation exists only in the layout.
   */
  @NonNull
  public final RadioGroup rgFilterOptions;

  @NonNull
  public final RadioGroup rgSortOptions;

  @NonNull
  public final RadioGroup rgSortOptionsLastActivity;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLastActivity;

  @NonNull
  public final TextView tvLastActivityOption;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the call at the end of bind exactly: many parameters share a
   * type, so swapping two of them would still compile but would bind a field to the wrong view.
   */
  private FragmentSortFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull CheckBox cbLastActivity,
      @NonNull TextView dummyTextView, @NonNull ImageView imgCancel,
      @NonNull ImageView imgLastActivity, @NonNull ImageView imgLeftArrow,
      @NonNull ImageView imgSortArrowAZ, @NonNull ImageView imgSortArrowPending,
      @NonNull ImageView imgSortArrowPercentage, @NonNull ImageView imgSortArrowRejected,
      @NonNull ImageView imgSortArrowTime, @NonNull ImageView imgSortNearestLocation,
      @NonNull LinearLayout llArrows, @NonNull LinearLayout llFromTo,
      @NonNull LinearLayout llLastActivity, @NonNull LinearLayout llSort,
      @NonNull AppCompatRadioButton rbAZ, @NonNull AppCompatRadioButton rbActive,
      @NonNull AppCompatRadioButton rbAll, @NonNull AppCompatRadioButton rbAllStatus,
      @NonNull AppCompatRadioButton rbClosed, @NonNull AppCompatRadioButton rbCustomRange,
      @NonNull AppCompatRadioButton rbNearestLocation, @NonNull AppCompatRadioButton rbPendingStatus,
      @NonNull AppCompatRadioButton rbPercentage, @NonNull AppCompatRadioButton rbRejectedStatus,
      @NonNull AppCompatRadioButton rbSuspended, @NonNull AppCompatRadioButton rbThisMonth,
      @NonNull AppCompatRadioButton rbThisWeek, @NonNull AppCompatRadioButton rbTime,
      @NonNull AppCompatRadioButton rbToday, @NonNull AppCompatRadioButton rbYesterday,
      @NonNull RadioGroup rgFilterOptions, @NonNull RadioGroup rgSortOptions,
      @NonNull RadioGroup rgSortOptionsLastActivity, @NonNull ScrollView scrollView,
      @NonNull TextView textView, @NonNull TextView tvFrom, @NonNull TextView tvLastActivity,
      @NonNull TextView tvLastActivityOption, @NonNull TextView tvTo) {
    // Only assignments: no view is configured and no listener is attached here, so the caller does
    // all setup after binding.
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbLastActivity = cbLastActivity;
    this.dummyTextView = dummyTextView;
    this.imgCancel = imgCancel;
    this.imgLastActivity = imgLastActivity;
    this.imgLeftArrow = imgLeftArrow;
    this.imgSortArrowAZ = imgSortArrowAZ;
    this.imgSortArrowPending = imgSortArrowPending;
    this.imgSortArrowPercentage = imgSortArrowPercentage;
    this.imgSortArrowRejected = imgSortArrowRejected;
    this.imgSortArrowTime = imgSortArrowTime;
    this.imgSortNearestLocation = imgSortNearestLocation;
    this.llArrows = llArrows;
    this.llFromTo = llFromTo;
    this.llLastActivity = llLastActivity;
    this.llSort = llSort;
    this.rbAZ = rbAZ;
    this.rbActive = rbActive;
    this.rbAll = rbAll;
    this.rbAllStatus = rbAllStatus;
    this.rbClosed = rbClosed;
    this.rbCustomRange = rbCustomRange;
    this.rbNearestLocation = rbNearestLocation;
    this.rbPendingStatus = rbPendingStatus;
    this.rbPercentage = rbPercentage;
    this.rbRejectedStatus = rbRejectedStatus;
    this.rbSuspended = rbSuspended;
    this.rbThisMonth = rbThisMonth;
    this.rbThisWeek = rbThisWeek;
    this.rbTime = rbTime;
    this.rbToday = rbToday;
    this.rbYesterday = rbYesterday;
    this.rgFilterOptions = rgFilterOptions;
    this.rgSortOptions = rgSortOptions;
    this.rgSortOptionsLastActivity = rgSortOptionsLastActivity;
    this.scrollView = scrollView;
    this.textView = textView;
    this.tvFrom = tvFrom;
    this.tvLastActivity = tvLastActivity;
    this.tvLastActivityOption = tvLastActivityOption;
    this.tvTo = tvTo;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to RelativeLayout, so callers can use
   * RelativeLayout methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For use when there is no parent: it passes null and false, so the root gets no layout params
   * from a parent and is returned detached.
   */
  @NonNull
  public static FragmentSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly
   * below.
   */
  @NonNull
  public static FragmentSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent is still used to build the root's
    // LayoutParams, but LayoutInflater.inflate then returns the inflated view itself rather than
    // the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_sort_filter, parent, false);
    // Attaches by hand, which has the effect that inflate with attachToRoot true would have had,
    // while keeping root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches inside root itself, so whether root was attached does not change which views
    // it finds.
    return bind(root);
  }

  /**
   * Also works on a view the caller inflated some other way. findViewById searches rootView and
   * all its descendants and returns the first match, so each id must identify the intended view
   * within that subtree.
   */
  @NonNull
  public static FragmentSortFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so that after an early break the error message can
    // name exactly the view that was missing.
    int id;
    // A labeled block used as a forward jump: any break skips the return, so the code after the
    // block runs only when a lookup failed.
    missingId: {
      id = R.id.btn_apply;
      // The cast is checked when it runs, so a view with this id but of another class throws
      // ClassCastException here instead of reaching the null check.
      AppCompatButton btnApply = (AppCompatButton) rootView.findViewById(id);
      // Example: if btn_apply is absent, id still holds R.id.btn_apply, the break skips every
      // later lookup, and the exception message names btn_apply.
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = (AppCompatButton) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // Cast to the framework CheckBox type, so any subclass of CheckBox under this id is
      // accepted.
      id = R.id.cb_last_activity;
      CheckBox cbLastActivity = (CheckBox) rootView.findViewById(id);
      if (cbLastActivity == null) {
        break missingId;
      }

      id = R.id.dummy_textView;
      TextView dummyTextView = (TextView) rootView.findViewById(id);
      if (dummyTextView == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = (ImageView) rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_last_activity;
      ImageView imgLastActivity = (ImageView) rootView.findViewById(id);
      if (imgLastActivity == null) {
        break missingId;
      }

      id = R.id.img_left_arrow;
      ImageView imgLeftArrow = (ImageView) rootView.findViewById(id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_a_z;
      ImageView imgSortArrowAZ = (ImageView) rootView.findViewById(id);
      if (imgSortArrowAZ == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_pending;
      ImageView imgSortArrowPending = (ImageView) rootView.findViewById(id);
      if (imgSortArrowPending == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_percentage;
      ImageView imgSortArrowPercentage = (ImageView) rootView.findViewById(id);
      if (imgSortArrowPercentage == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_rejected;
      ImageView imgSortArrowRejected = (ImageView) rootView.findViewById(id);
      if (imgSortArrowRejected == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_time;
      ImageView imgSortArrowTime = (ImageView) rootView.findViewById(id);
      if (imgSortArrowTime == null) {
        break missingId;
      }

      id = R.id.img_sort_nearest_location;
      ImageView imgSortNearestLocation = (ImageView) rootView.findViewById(id);
      if (imgSortNearestLocation == null) {
        break missingId;
      }

      id = R.id.ll_arrows;
      LinearLayout llArrows = (LinearLayout) rootView.findViewById(id);
      if (llArrows == null) {
        break missingId;
      }

      id = R.id.ll_from_to;
      LinearLayout llFromTo = (LinearLayout) rootView.findViewById(id);
      if (llFromTo == null) {
        break missingId;
      }

      id = R.id.ll_last_activity;
      LinearLayout llLastActivity = (LinearLayout) rootView.findViewById(id);
      if (llLastActivity == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = (LinearLayout) rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      // From here on, radio buttons are fetched one at a time and each is cast to
      // AppCompatRadioButton, so a plain RadioButton with one of these ids would fail the cast.
      id = R.id.rb_a_z;
      AppCompatRadioButton rbAZ = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAZ == null) {
        break missingId;
      }

      id = R.id.rb_active;
      AppCompatRadioButton rbActive = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbActive == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_all_status;
      AppCompatRadioButton rbAllStatus = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAllStatus == null) {
        break missingId;
      }

      id = R.id.rb_closed;
      AppCompatRadioButton rbClosed = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbClosed == null) {
        break missingId;
      }

      id = R.id.rb_custom_range;
      AppCompatRadioButton rbCustomRange = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbCustomRange == null) {
        break missingId;
      }

      id = R.id.rb_nearest_location;
      AppCompatRadioButton rbNearestLocation = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbNearestLocation == null) {
        break missingId;
      }

      id = R.id.rb_pending_status;
      AppCompatRadioButton rbPendingStatus = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbPendingStatus == null) {
        break missingId;
      }

      id = R.id.rb_percentage;
      AppCompatRadioButton rbPercentage = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbPercentage == null) {
        break missingId;
      }

      id = R.id.rb_rejected_status;
      AppCompatRadioButton rbRejectedStatus = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbRejectedStatus == null) {
        break missingId;
      }

      id = R.id.rb_suspended;
      AppCompatRadioButton rbSuspended = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbSuspended == null) {
        break missingId;
      }

      id = R.id.rb_this_month;
      AppCompatRadioButton rbThisMonth = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbThisMonth == null) {
        break missingId;
      }

      id = R.id.rb_this_week;
      AppCompatRadioButton rbThisWeek = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbThisWeek == null) {
        break missingId;
      }

      id = R.id.rb_time;
      AppCompatRadioButton rbTime = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbTime == null) {
        break missingId;
      }

      id = R.id.rb_today;
      AppCompatRadioButton rbToday = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      AppCompatRadioButton rbYesterday = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbYesterday == null) {
        break missingId;
      }

      // The groups are fetched after their buttons. This order only decides which missing id gets
      // reported first; each findViewById call searches the whole tree on its own and does not
      // depend on the earlier calls.
      id = R.id.rg_filter_options;
      RadioGroup rgFilterOptions = (RadioGroup) rootView.findViewById(id);
      if (rgFilterOptions == null) {
        break missingId;
      }

      id = R.id.rg_sort_options;
      RadioGroup rgSortOptions = (RadioGroup) rootView.findViewById(id);
      if (rgSortOptions == null) {
        break missingId;
      }

      id = R.id.rg_sort_options_last_activity;
      RadioGroup rgSortOptionsLastActivity = (RadioGroup) rootView.findViewById(id);
      if (rgSortOptionsLastActivity == null) {
        break missingId;
      }

      // Found like any other child, because findViewById looks through the entire subtree
      // regardless of how deeply the view is nested.
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = (TextView) rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_last_activity;
      TextView tvLastActivity = (TextView) rootView.findViewById(id);
      if (tvLastActivity == null) {
        break missingId;
      }

      id = R.id.tv_last_activity_option;
      TextView tvLastActivityOption = (TextView) rootView.findViewById(id);
      if (tvLastActivityOption == null) {
        break missingId;
      }

      // The last lookup: if it succeeds, control falls through to the return and never reaches the
      // throw.
      id = R.id.tv_to;
      TextView tvTo = (TextView) rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only at this point, so a layout whose root has another
      // type fails here with ClassCastException, after every child lookup has passed.
      return new FragmentSortFilterBinding((RelativeLayout) rootView, btnApply, btnCancel, btnOk,
          cbLastActivity, dummyTextView, imgCancel, imgLastActivity, imgLeftArrow, imgSortArrowAZ,
          imgSortArrowPending, imgSortArrowPercentage, imgSortArrowRejected, imgSortArrowTime,
          imgSortNearestLocation, llArrows, llFromTo, llLastActivity, llSort, rbAZ, rbActive, rbAll,
          rbAllStatus, rbClosed, rbCustomRange, rbNearestLocation, rbPendingStatus, rbPercentage,
          rbRejectedStatus, rbSuspended, rbThisMonth, rbThisWeek, rbTime, rbToday, rbYesterday,
          rgFilterOptions, rgSortOptions, rgSortOptionsLastActivity, scrollView, textView, tvFrom,
          tvLastActivity, tvLastActivityOption, tvTo);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is readable in
    // a crash report where the raw int is not.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it signals that the layout lacks a
    // view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
