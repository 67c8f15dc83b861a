/*
 * Gives typed access to the filter dialog layout: two MaterialTextView buttons, a RadioGroup, four
 * MaterialRadioButton options and a TextView, all under a LinearLayout root. inflate builds the
 * tree and hands it to bind. bind resolves the eight children in field order and builds the
 * instance only after every one is found. Callers can reach the radio buttons one by one or work
 * through filterOptions, because both are exposed.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

/** @noinspection ClassCanBeRecord*/
public final class MFilterDialogBinding implements ViewBinding {
  /**
   * Private, and reached through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView ascendingButton;

  @NonNull
  public final MaterialTextView descendingButton;

  /**
   * bind looks this up on its own. It does not check that the option buttons below are children of
   * this group.
   */
  @NonNull
  public final RadioGroup filterOptions;

  /**
   * bind finds this field through the id option_a_z, while the buttons above use camelCase ids
   * such as ascendingButton. If the id changes in the layout, the R.id reference in bind must
   * change with it.
   */
  @NonNull
  public final MaterialRadioButton optionAZ;

  @NonNull
  public final MaterialRadioButton optionNearestLocation;

  @NonNull
  public final MaterialRadioButton optionPercentage;

  @NonNull
  public final MaterialRadioButton optionRejectedStatus;

  @NonNull
  public final TextView textView;

  private MFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView ascendingButton, @NonNull MaterialTextView descendingButton,
      @NonNull RadioGroup filterOptions, @NonNull MaterialRadioButton optionAZ,
      @NonNull MaterialRadioButton optionNearestLocation,
      @NonNull MaterialRadioButton optionPercentage,
      @NonNull MaterialRadioButton optionRejectedStatus, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ascendingButton = ascendingButton;
    this.descendingButton = descendingButton;
    this.filterOptions = filterOptions;
    this.optionAZ = optionAZ;
    this.optionNearestLocation = optionNearestLocation;
    this.optionPercentage = optionPercentage;
    this.optionRejectedStatus = optionRejectedStatus;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflates without a parent, so it gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, then attaches with addView. A null
    // parent combined with attachToParent true throws a NullPointerException at that call.
    View root = inflater.inflate(R.layout.m_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MFilterDialogBinding bind(@NonNull View rootView) {
    // Example: if filter_options is absent, the search stops there, the four option buttons are
    // never looked up, and the exception names filter_options because id still holds it.
    int id;
    missingId: {
      id = R.id.ascendingButton;
      MaterialTextView ascendingButton = rootView.findViewById(id);
      if (ascendingButton == null) {
        break missingId;
      }

      id = R.id.descendingButton;
      MaterialTextView descendingButton = rootView.findViewById(id);
      if (descendingButton == null) {
        break missingId;
      }

      id = R.id.filter_options;
      RadioGroup filterOptions = rootView.findViewById(id);
      if (filterOptions == null) {
        break missingId;
      }

      id = R.id.option_a_z;
      MaterialRadioButton optionAZ = rootView.findViewById(id);
      if (optionAZ == null) {
        break missingId;
      }

      id = R.id.option_nearest_location;
      MaterialRadioButton optionNearestLocation = rootView.findViewById(id);
      if (optionNearestLocation == null) {
        break missingId;
      }

      id = R.id.option_percentage;
      MaterialRadioButton optionPercentage = rootView.findViewById(id);
      if (optionPercentage == null) {
        break missingId;
      }

      id = R.id.option_rejected_status;
      MaterialRadioButton optionRejectedStatus = rootView.findViewById(id);
      if (optionRejectedStatus == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MFilterDialogBinding((LinearLayout) rootView, ascendingButton, descendingButton,
          filterOptions, optionAZ, optionNearestLocation, optionPercentage, optionRejectedStatus,
          textView);
    }
    // getResourceName turns the int back into its package:type/entry form. A missing
    // option_percentage is therefore reported by that entry name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
