/*
 * Holds typed references to the views of the fragment_filter_n_a layout, whose root is a
 * RelativeLayout that contains an apply button, a cancel image, three radio buttons, a radio group
 * and a text view. Both inflate overloads end in bind, and callers that already have the inflated
 * view can call bind directly. bind looks up each required view by id in a fixed order and stops
 * at the first one it cannot find. It then throws with that view's resource name, so any binding
 * it returns has every field set.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class FragmentFilterNABinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final AppCompatRadioButton rbAll;

  @NonNull
  public final AppCompatRadioButton rbFlaggedOnly;

  @NonNull
  public final AppCompatRadioButton rbHideNa;

  @NonNull
  public final RadioGroup rgSortBy;

  @NonNull
  public final TextView textView;

  private FragmentFilterNABinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnApply, @NonNull ImageView imgCancel,
      @NonNull AppCompatRadioButton rbAll, @NonNull AppCompatRadioButton rbFlaggedOnly,
      @NonNull AppCompatRadioButton rbHideNa, @NonNull RadioGroup rgSortBy,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.imgCancel = imgCancel;
    this.rbAll = rbAll;
    this.rbFlaggedOnly = rbFlaggedOnly;
    this.rbHideNa = rbHideNa;
    this.rgSortBy = rgSortBy;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterNABinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is never
    // attached; it is only returned inside the binding.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterNABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the layout root itself
    // rather than the parent, and bind receives the view it expects. The parent only supplies
    // layout params here, and attaching is done by the explicit addView below. If attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filter_n_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterNABinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below, with id
    // still holding the failed id. For example, if btn_apply and img_cancel are found but rb_all
    // is not, id is R.id.rb_all at the break, and the message names that view.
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

      id = R.id.rb_all;
      AppCompatRadioButton rbAll = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_flagged_only;
      AppCompatRadioButton rbFlaggedOnly = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbFlaggedOnly == null) {
        break missingId;
      }

      id = R.id.rb_hide_na;
      AppCompatRadioButton rbHideNa = (AppCompatRadioButton) rootView.findViewById(id);
      if (rbHideNa == null) {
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

      // The constructor is reached only after all seven lookups succeed; the cast throws a
      // ClassCastException if the given view is not a RelativeLayout.
      return new FragmentFilterNABinding((RelativeLayout) rootView, btnApply, imgCancel, rbAll,
          rbFlaggedOnly, rbHideNa, rgSortBy, textView);
    }
    // getResourceName turns the numeric id into its full resource name, which ends in id/ followed
    // by the view's name, so the exception says which view is missing instead of giving a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
