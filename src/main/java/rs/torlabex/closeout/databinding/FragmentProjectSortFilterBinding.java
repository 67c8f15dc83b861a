/*
 * Gathers the child views of one inflated layout resource into a single object whose final fields
 * hold each required view, so calling code reaches them without its own lookups. Callers either go
 * through inflate, which builds the view tree from the layout, optionally adds it to a parent and
 * then delegates to bind, or they pass an already inflated root straight to bind. bind looks each
 * id up in turn under the root and builds the object only once every lookup has found a view; the
 * first absent view makes it throw an exception naming that id. The root must be a RelativeLayout,
 * because bind casts it to that type. All fields are set once by the private constructor and are
 * final, so a binding never points at a different view later.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * Instances come only from bind, directly or through inflate, so a live binding always refers to
 * the views of one tree that passed every lookup.
 */
public final class FragmentProjectSortFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the passed root to that class
   * before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is filled by a lookup in bind that throws on null, so none of them
   * can be null on a constructed binding, whatever its annotation.
   */
  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final CheckBox cbTag;

  @NonNull
  public final TextView dummyTextView;

  @NonNull
  public final EditText etCountTags;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final EditText etTo;

  /**
   * These six image fields are plain references like the rest; the binding sets no listeners,
   * images or visibility on them, so any pairing with the radio buttons of similar names lives in
   * calling code.
   */
  @NonNull
  public final ImageView imgArrowCustomAll;

  @NonNull
  public final ImageView imgArrowCustomRange;

  @NonNull
  public final ImageView imgArrowCustomThisMonth;

  @NonNull
  public final ImageView imgArrowCustomThisWeek;

  @NonNull
  public final ImageView imgArrowCustomToday;

  @NonNull
  public final ImageView imgArrowCustomYesterday;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final ImageView imgSortArrowAZ;

  @NonNull
  public final ImageView imgSortArrowLastActivity;

  @NonNull
  public final ImageView imgSortArrowPending;

  @NonNull
  public final ImageView imgSortArrowPercentage;

  @NonNull
  public final ImageView imgSortArrowRejected;

  @NonNull
  public final ImageView imgTagBackArrow;

  @NonNull
  public final ImageView imgTagsArrow;

  /**
   * The layout fields are held separately from their children, so hiding one of these containers
   * does not change the child fields, which still point at the same views.
   */
  @NonNull
  public final LinearLayout llArrows;

  @NonNull
  public final LinearLayout llFromTo;

  @NonNull
  public final LinearLayout llLastActivity;

  @NonNull
  public final LinearLayout llOrderByAndFilter;

  @NonNull
  public final LinearLayout llSort;

  @NonNull
  public final LinearLayout llTags;

  /**
   * The radio buttons and the radio groups that follow are separate fields; whichever button is
   * checked is read from the views at run time, not stored in the binding.
   */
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
  public final AppCompatRadioButton rbLastActivity;

  @NonNull
  public final AppCompatRadioButton rbPendingStatus;

  @NonNull
  public final AppCompatRadioButton rbPercentage;

  @NonNull
  public final AppCompatRadioButton rbRejectedStatus;

  @NonNull
  public final AppCompatRadioButton rbThisMonth;

  @NonNull
  public final AppCompatRadioButton rbThisWeek;

  @NonNull
  public final AppCompatRadioButton rbToday;

  @NonNull
  public final AppCompatRadioButton rbYesterday;

  @NonNull
  public final RadioGroup rgFilterOptions;

  @NonNull
  public final RadioGroup rgSortOptions;

  @NonNull
  public final RadioGroup rgSortOptionsLastActivity;

  /**
   * Bound as found in the layout; no adapter or layout manager is attached here, so calling code
   * must set them before the list shows items.
   */
  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final SearchView searchViewTags;

  @NonNull
  public final ScrollView svSortFilter;

  @NonNull
  public final TextView tagsLabel;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvLastActivity;

  @NonNull
  public final TextView tvTagLabel;

  /**
   * Private and called only from bind. Many parameters share a type, such as the ImageView and
   * AppCompatRadioButton runs, so swapping two arguments in the call at the end of bind would
   * still compile and would silently store the wrong view in a field; keep the parameter order and
   * that call in step.
   */
  private FragmentProjectSortFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnOk, @NonNull CheckBox cbTag, @NonNull TextView dummyTextView,
      @NonNull EditText etCountTags, @NonNull EditText etFrom, @NonNull EditText etTo,
      @NonNull ImageView imgArrowCustomAll, @NonNull ImageView imgArrowCustomRange,
      @NonNull ImageView imgArrowCustomThisMonth, @NonNull ImageView imgArrowCustomThisWeek,
      @NonNull ImageView imgArrowCustomToday, @NonNull ImageView imgArrowCustomYesterday,
      @NonNull ImageView imgCancel, @NonNull ImageView imgLeftArrow,
      @NonNull ImageView imgSortArrowAZ, @NonNull ImageView imgSortArrowLastActivity,
      @NonNull ImageView imgSortArrowPending, @NonNull ImageView imgSortArrowPercentage,
      @NonNull ImageView imgSortArrowRejected, @NonNull ImageView imgTagBackArrow,
      @NonNull ImageView imgTagsArrow, @NonNull LinearLayout llArrows,
      @NonNull LinearLayout llFromTo, @NonNull LinearLayout llLastActivity,
      @NonNull LinearLayout llOrderByAndFilter, @NonNull LinearLayout llSort,
      @NonNull LinearLayout llTags, @NonNull AppCompatRadioButton rbAZ,
      @NonNull AppCompatRadioButton rbActive, @NonNull AppCompatRadioButton rbAll,
      @NonNull AppCompatRadioButton rbAllStatus, @NonNull AppCompatRadioButton rbClosed,
      @NonNull AppCompatRadioButton rbCustomRange, @NonNull AppCompatRadioButton rbLastActivity,
      @NonNull AppCompatRadioButton rbPendingStatus, @NonNull AppCompatRadioButton rbPercentage,
      @NonNull AppCompatRadioButton rbRejectedStatus, @NonNull AppCompatRadioButton rbThisMonth,
      @NonNull AppCompatRadioButton rbThisWeek, @NonNull AppCompatRadioButton rbToday,
      @NonNull AppCompatRadioButton rbYesterday, @NonNull RadioGroup rgFilterOptions,
      @NonNull RadioGroup rgSortOptions, @NonNull RadioGroup rgSortOptionsLastActivity,
      @NonNull RecyclerView rvTags, @NonNull SearchView searchViewTags,
      @NonNull ScrollView svSortFilter, @NonNull TextView tagsLabel, @NonNull TextView textView,
      @NonNull TextView tvLastActivity, @NonNull TextView tvTagLabel) {
    // Plain stores with no side effects, so their order does not matter; each argument was already
    // checked for null by bind.
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.cbTag = cbTag;
    this.dummyTextView = dummyTextView;
    this.etCountTags = etCountTags;
    this.etFrom = etFrom;
    this.etTo = etTo;
    this.imgArrowCustomAll = imgArrowCustomAll;
    this.imgArrowCustomRange = imgArrowCustomRange;
    this.imgArrowCustomThisMonth = imgArrowCustomThisMonth;
    this.imgArrowCustomThisWeek = imgArrowCustomThisWeek;
    this.imgArrowCustomToday = imgArrowCustomToday;
    this.imgArrowCustomYesterday = imgArrowCustomYesterday;
    this.imgCancel = imgCancel;
    this.imgLeftArrow = imgLeftArrow;
    this.imgSortArrowAZ = imgSortArrowAZ;
    this.imgSortArrowLastActivity = imgSortArrowLastActivity;
    this.imgSortArrowPending = imgSortArrowPending;
    this.imgSortArrowPercentage = imgSortArrowPercentage;
    this.imgSortArrowRejected = imgSortArrowRejected;
    this.imgTagBackArrow = imgTagBackArrow;
    this.imgTagsArrow = imgTagsArrow;
    this.llArrows = llArrows;
    this.llFromTo = llFromTo;
    this.llLastActivity = llLastActivity;
    this.llOrderByAndFilter = llOrderByAndFilter;
    this.llSort = llSort;
    this.llTags = llTags;
    this.rbAZ = rbAZ;
    this.rbActive = rbActive;
    this.rbAll = rbAll;
    this.rbAllStatus = rbAllStatus;
    this.rbClosed = rbClosed;
    this.rbCustomRange = rbCustomRange;
    this.rbLastActivity = rbLastActivity;
    this.rbPendingStatus = rbPendingStatus;
    this.rbPercentage = rbPercentage;
    this.rbRejectedStatus = rbRejectedStatus;
    this.rbThisMonth = rbThisMonth;
    this.rbThisWeek = rbThisWeek;
    this.rbToday = rbToday;
    this.rbYesterday = rbYesterday;
    this.rgFilterOptions = rgFilterOptions;
    this.rgSortOptions = rgSortOptions;
    this.rgSortOptionsLastActivity = rgSortOptionsLastActivity;
    this.rvTags = rvTags;
    this.searchViewTags = searchViewTags;
    this.svSortFilter = svSortFilter;
    this.tagsLabel = tagsLabel;
    this.textView = textView;
    this.tvLastActivity = tvLastActivity;
    this.tvTagLabel = tvTagLabel;
  }

  /**
   * Gives back the same root view object that bind received, which for inflate(inflater) has no
   * parent until the caller adds it somewhere.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built detached; with no parent, LayoutInflater
   * does not create layout params from the root's layout attributes, and the caller must supply
   * them when attaching.
   */
  @NonNull
  public static FragmentProjectSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must not be null, otherwise addView fails with
   * a NullPointerException after the tree has already been inflated.
   */
  @NonNull
  public static FragmentProjectSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false so that the returned view is the layout's own
    // root, not the parent; bind needs that root to find the children and to cast it. A non-null
    // parent still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.fragment_project_sort_filter, parent, false);
    // The view is added before bind runs, so if bind then throws for a missing view, the
    // half-usable tree stays attached to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all lookups and the null checks to bind, so both inflate overloads fail the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * Precondition: rootView is the outermost view of this layout, or any view whose subtree holds
   * every required id and which is itself a RelativeLayout. findViewById searches the view and its
   * descendants, so the lookups may also match views nested deep inside included parts of the
   * tree.
   */
  @NonNull
  public static FragmentProjectSortFilterBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view leaves the block with that view's id in "id".
    int id;
    // The labelled block gives all lookups one shared failure path: the only normal way out of the
    // block is the return at its end, so the code after it runs only after a break from a failed
    // lookup.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found; for example, if the layout lacks the Yesterday radio button, every earlier lookup
      // succeeds and the block is left with id equal to R.id.rb_yesterday.
      id = R.id.btn_apply;
      // findViewById returns the found view as the declared variable type; if the id exists but
      // names a view of another class, the assignment fails with a ClassCastException instead of
      // taking the missing-id path.
      AppCompatButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      AppCompatButton btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cb_tag;
      CheckBox cbTag = rootView.findViewById(id);
      if (cbTag == null) {
        break missingId;
      }

      // Looked up and required exactly like the other views, so deleting it from the layout makes
      // every bind call throw.
      id = R.id.dummy_textView;
      TextView dummyTextView = rootView.findViewById(id);
      if (dummyTextView == null) {
        break missingId;
      }

      id = R.id.et_count_tags;
      EditText etCountTags = rootView.findViewById(id);
      if (etCountTags == null) {
        break missingId;
      }

      id = R.id.et_from;
      EditText etFrom = rootView.findViewById(id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.et_to;
      EditText etTo = rootView.findViewById(id);
      if (etTo == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_all;
      ImageView imgArrowCustomAll = rootView.findViewById(id);
      if (imgArrowCustomAll == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_range;
      ImageView imgArrowCustomRange = rootView.findViewById(id);
      if (imgArrowCustomRange == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_this_month;
      ImageView imgArrowCustomThisMonth = rootView.findViewById(id);
      if (imgArrowCustomThisMonth == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_this_week;
      ImageView imgArrowCustomThisWeek = rootView.findViewById(id);
      if (imgArrowCustomThisWeek == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_today;
      ImageView imgArrowCustomToday = rootView.findViewById(id);
      if (imgArrowCustomToday == null) {
        break missingId;
      }

      id = R.id.img_arrow_custom_yesterday;
      ImageView imgArrowCustomYesterday = rootView.findViewById(id);
      if (imgArrowCustomYesterday == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_left_arrow;
      ImageView imgLeftArrow = rootView.findViewById(id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_a_z;
      ImageView imgSortArrowAZ = rootView.findViewById(id);
      if (imgSortArrowAZ == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_last_activity;
      ImageView imgSortArrowLastActivity = rootView.findViewById(id);
      if (imgSortArrowLastActivity == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_pending;
      ImageView imgSortArrowPending = rootView.findViewById(id);
      if (imgSortArrowPending == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_percentage;
      ImageView imgSortArrowPercentage = rootView.findViewById(id);
      if (imgSortArrowPercentage == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_rejected;
      ImageView imgSortArrowRejected = rootView.findViewById(id);
      if (imgSortArrowRejected == null) {
        break missingId;
      }

      id = R.id.img_tag_back_arrow;
      ImageView imgTagBackArrow = rootView.findViewById(id);
      if (imgTagBackArrow == null) {
        break missingId;
      }

      id = R.id.img_tags_arrow;
      ImageView imgTagsArrow = rootView.findViewById(id);
      if (imgTagsArrow == null) {
        break missingId;
      }

      id = R.id.ll_arrows;
      LinearLayout llArrows = rootView.findViewById(id);
      if (llArrows == null) {
        break missingId;
      }

      id = R.id.ll_from_to;
      LinearLayout llFromTo = rootView.findViewById(id);
      if (llFromTo == null) {
        break missingId;
      }

      id = R.id.ll_last_activity;
      LinearLayout llLastActivity = rootView.findViewById(id);
      if (llLastActivity == null) {
        break missingId;
      }

      id = R.id.ll_order_by_and_filter;
      LinearLayout llOrderByAndFilter = rootView.findViewById(id);
      if (llOrderByAndFilter == null) {
        break missingId;
      }

      id = R.id.ll_sort;
      LinearLayout llSort = rootView.findViewById(id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      LinearLayout llTags = rootView.findViewById(id);
      if (llTags == null) {
        break missingId;
      }

      // The radio buttons are found one by one in the same way as the other views, independent of
      // which radio group holds them, so moving a button to another group does not affect binding.
      id = R.id.rb_a_z;
      AppCompatRadioButton rbAZ = rootView.findViewById(id);
      if (rbAZ == null) {
        break missingId;
      }

      id = R.id.rb_active;
      AppCompatRadioButton rbActive = rootView.findViewById(id);
      if (rbActive == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_all_status;
      AppCompatRadioButton rbAllStatus = rootView.findViewById(id);
      if (rbAllStatus == null) {
        break missingId;
      }

      id = R.id.rb_closed;
      AppCompatRadioButton rbClosed = rootView.findViewById(id);
      if (rbClosed == null) {
        break missingId;
      }

      id = R.id.rb_custom_range;
      AppCompatRadioButton rbCustomRange = rootView.findViewById(id);
      if (rbCustomRange == null) {
        break missingId;
      }

      id = R.id.rb_last_activity;
      AppCompatRadioButton rbLastActivity = rootView.findViewById(id);
      if (rbLastActivity == null) {
        break missingId;
      }

      id = R.id.rb_pending_status;
      AppCompatRadioButton rbPendingStatus = rootView.findViewById(id);
      if (rbPendingStatus == null) {
        break missingId;
      }

      id = R.id.rb_percentage;
      AppCompatRadioButton rbPercentage = rootView.findViewById(id);
      if (rbPercentage == null) {
        break missingId;
      }

      id = R.id.rb_rejected_status;
      AppCompatRadioButton rbRejectedStatus = rootView.findViewById(id);
      if (rbRejectedStatus == null) {
        break missingId;
      }

      id = R.id.rb_this_month;
      AppCompatRadioButton rbThisMonth = rootView.findViewById(id);
      if (rbThisMonth == null) {
        break missingId;
      }

      id = R.id.rb_this_week;
      AppCompatRadioButton rbThisWeek = rootView.findViewById(id);
      if (rbThisWeek == null) {
        break missingId;
      }

      id = R.id.rb_today;
      AppCompatRadioButton rbToday = rootView.findViewById(id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rb_yesterday;
      AppCompatRadioButton rbYesterday = rootView.findViewById(id);
      if (rbYesterday == null) {
        break missingId;
      }

      // The groups are required on their own ids, so a layout that kept the buttons but dropped a
      // group would still fail to bind.
      id = R.id.rg_filter_options;
      RadioGroup rgFilterOptions = rootView.findViewById(id);
      if (rgFilterOptions == null) {
        break missingId;
      }

      id = R.id.rg_sort_options;
      RadioGroup rgSortOptions = rootView.findViewById(id);
      if (rgSortOptions == null) {
        break missingId;
      }

      id = R.id.rg_sort_options_last_activity;
      RadioGroup rgSortOptionsLastActivity = rootView.findViewById(id);
      if (rgSortOptionsLastActivity == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.search_view_tags;
      SearchView searchViewTags = rootView.findViewById(id);
      if (searchViewTags == null) {
        break missingId;
      }

      // Finding the scroll view does not stop later lookups from reaching views inside it, because
      // the search from rootView covers the whole subtree.
      id = R.id.sv_sort_filter;
      ScrollView svSortFilter = rootView.findViewById(id);
      if (svSortFilter == null) {
        break missingId;
      }

      id = R.id.tags_label;
      TextView tagsLabel = rootView.findViewById(id);
      if (tagsLabel == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_last_activity;
      TextView tvLastActivity = rootView.findViewById(id);
      if (tvLastActivity == null) {
        break missingId;
      }

      // Last of the lookups; only when this one also succeeds does control reach the constructor
      // call below.
      id = R.id.tv_tag_label;
      TextView tvTagLabel = rootView.findViewById(id);
      if (tvTagLabel == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // RelativeLayout fails here with a ClassCastException rather than with the missing-view
      // message. The argument list must follow the constructor's parameter order one for one.
      return new FragmentProjectSortFilterBinding((RelativeLayout) rootView, btnApply, btnCancel,
          btnOk, cbTag, dummyTextView, etCountTags, etFrom, etTo, imgArrowCustomAll,
          imgArrowCustomRange, imgArrowCustomThisMonth, imgArrowCustomThisWeek, imgArrowCustomToday,
          imgArrowCustomYesterday, imgCancel, imgLeftArrow, imgSortArrowAZ, imgSortArrowLastActivity,
          imgSortArrowPending, imgSortArrowPercentage, imgSortArrowRejected, imgTagBackArrow,
          imgTagsArrow, llArrows, llFromTo, llLastActivity, llOrderByAndFilter, llSort, llTags,
          rbAZ, rbActive, rbAll, rbAllStatus, rbClosed, rbCustomRange, rbLastActivity,
          rbPendingStatus, rbPercentage, rbRejectedStatus, rbThisMonth, rbThisWeek, rbToday,
          rbYesterday, rgFilterOptions, rgSortOptions, rgSortOptionsLastActivity, rvTags,
          searchViewTags, svSortFilter, tagsLabel, textView, tvLastActivity, tvTagLabel);
    }
    // Reached only through a break, with id holding the first id that was not found.
    // getResourceName turns that int into its full name in package:type/entry form, and itself
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved name, such as one ending in id/btn_ok when the OK button
    // is absent. Nothing is cached, so a caller that catches this exception and calls bind again
    // repeats every lookup from the start.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
