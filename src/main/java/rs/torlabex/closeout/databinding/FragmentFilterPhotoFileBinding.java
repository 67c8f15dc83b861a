/*
 * Holds typed references to the views of the fragment_filter_photo_file layout, whose
 * RelativeLayout root carries filter and sort controls: two radio groups, seven radio buttons, two
 * sort arrow images in a linear layout, an apply button, a cancel image and three text views.
 * Callers get a binding either from an inflate overload, which inflates the layout and then calls
 * bind, or from bind on a view inflated elsewhere. bind resolves every field by id in one fixed
 * order. The first missing view stops the work, and bind throws with that view's resource name, so
 * a returned binding never holds a null field.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class FragmentFilterPhotoFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgSortArrowCreated;

  @NonNull
  public final ImageView imgSortArrowStatus;

  @NonNull
  public final LinearLayout llArrows;

  @NonNull
  public final AppCompatRadioButton rbAccepted;

  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbCreated;

  @NonNull
  public final AppCompatRadioButton rbNotNeeded;

  @NonNull
  public final AppCompatRadioButton rbPending;

  @NonNull
  public final AppCompatRadioButton rbRejected;

  @NonNull
  public final AppCompatRadioButton rbStatus;

  @NonNull
  public final RadioGroup rgFilterBy;

  @NonNull
  public final RadioGroup rgSortBy;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvFilterBy;

  @NonNull
  public final TextView tvOrganize;

  private FragmentFilterPhotoFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ImageView imgCancel,
      @NonNull ImageView imgSortArrowCreated, @NonNull ImageView imgSortArrowStatus,
      @NonNull LinearLayout llArrows, @NonNull AppCompatRadioButton rbAccepted,
      @NonNull AppCompatRadioButton rbAll, @NonNull AppCompatRadioButton rbCreated,
      @NonNull AppCompatRadioButton rbNotNeeded, @NonNull AppCompatRadioButton rbPending,
      @NonNull AppCompatRadioButton rbRejected, @NonNull AppCompatRadioButton rbStatus,
      @NonNull RadioGroup rgFilterBy, @NonNull RadioGroup rgSortBy, @NonNull TextView textView,
      @NonNull TextView tvFilterBy, @NonNull TextView tvOrganize) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.imgCancel = imgCancel;
    this.imgSortArrowCreated = imgSortArrowCreated;
    this.imgSortArrowStatus = imgSortArrowStatus;
    this.llArrows = llArrows;
    this.rbAccepted = rbAccepted;
    this.rbAll = rbAll;
    this.rbCreated = rbCreated;
    this.rbNotNeeded = rbNotNeeded;
    this.rbPending = rbPending;
    this.rbRejected = rbRejected;
    this.rbStatus = rbStatus;
    this.rgFilterBy = rgFilterBy;
    this.rgSortBy = rgSortBy;
    this.textView = textView;
    this.tvFilterBy = tvFilterBy;
    this.tvOrganize = tvOrganize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPhotoFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps no parent layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPhotoFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root rather than the parent;
    // the parent, when given, only supplies layout params. Attaching is done by the explicit
    // addView, which throws a NullPointerException if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_filter_photo_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is always called after any attach, so the lookups run on the same root whether or not
    // it was added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPhotoFileBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // Each lookup first stores its id, then breaks out of this labeled block on null, so after the
    // block id holds exactly the failed lookup. For example, if the first five views are found but
    // rb_accepted is missing, id equals R.id.rb_accepted and the exception names it. Views later
    // in the order are not checked once an earlier one fails.
    missingId: {
      id = R.id.btn_apply;
      AppCompatButton btnApply = (AppCompatButton) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.img_cancel;
      ImageView imgCancel = (ImageView) rootView.findViewById(id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_created;
      ImageView imgSortArrowCreated = (ImageView) rootView.findViewById(id);
      if (imgSortArrowCreated == null) {
        break missingId;
      }

      id = R.id.img_sort_arrow_status;
      ImageView imgSortArrowStatus = (ImageView) rootView.findViewById(id);
      if (imgSortArrowStatus == null) {
        break missingId;
      }

      // findViewById searches the root and all its descendants, so the arrow images and this
      // linear layout are found by id no matter how deeply they are nested.
      id = R.id.ll_arrows;
      LinearLayout llArrows = (LinearLayout) rootView.findViewById(id);
      if (llArrows == null) {
        break missingId;
      }

      id = R.id.rb_accepted;
      AppCompatRadioButton rbAccepted = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAccepted == null) {
        break missingId;
      }

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_created;
      AppCompatRadioButton rbCreated = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbCreated == null) {
        break missingId;
      }

      id = R.id.rb_not_needed;
      AppCompatRadioButton rbNotNeeded = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbNotNeeded == null) {
        break missingId;
      }

      id = R.id.rb_pending;
      AppCompatRadioButton rbPending = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbPending == null) {
        break missingId;
      }

      id = R.id.rb_rejected;
      AppCompatRadioButton rbRejected = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbRejected == null) {
        break missingId;
      }

      id = R.id.rb_status;
      AppCompatRadioButton rbStatus = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbStatus == null) {
        break missingId;
      }

      // The filter and sort radio groups are looked up separately by their own ids; if the same id
      // appeared twice in the tree, findViewById would return the first match of its depth-first
      // search.
      id = R.id.rg_filter_by;
      RadioGroup rgFilterBy = (RadioGroup) rootView.findViewById(id);
      if (rgFilterBy == null) {
        break missingId;
      }

      id = R.id.rg_sort_by;
      RadioGroup rgSortBy = (RadioGroup) rootView.findViewById(id);
      if (rgSortBy == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_filter_by;
      TextView tvFilterBy = (TextView) rootView.findViewById(id);
      if (tvFilterBy == null) {
        break missingId;
      }

      id = R.id.tv_organize;
      TextView tvOrganize = (TextView) rootView.findViewById(id);
      if (tvOrganize == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The cast throws a ClassCastException if
      // the given view is not a RelativeLayout, and the constructor arguments must stay in the
      // same order as its parameters.
      return new FragmentFilterPhotoFileBinding((RelativeLayout) rootView, btnApply, imgCancel,
          imgSortArrowCreated, imgSortArrowStatus, llArrows, rbAccepted, rbAll, rbCreated,
          rbNotNeeded, rbPending, rbRejected, rbStatus, rgFilterBy, rgSortBy, textView, tvFilterBy,
          tvOrganize);
    }
    // Converts the stored numeric id into its full resource name, which ends in id/ and the view's
    // name, before throwing a NullPointerException that carries that name in its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
