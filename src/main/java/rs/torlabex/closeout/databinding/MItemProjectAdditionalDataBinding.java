/*
 * Binds the m_item_project_additional_data layout to final public fields: a separator and two text
 * views, one for a description and one for a value, under a LinearLayout root. inflate builds the
 * layout and hands its root to bind. bind resolves the three children in order and returns the
 * binding, or throws a NullPointerException naming the first one missing. Unlike its sibling
 * bindings, this one expects a LinearLayout root, not a ConstraintLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemProjectAdditionalDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, so any view class carrying item_line_separator satisfies the lookup.
   */
  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final TextView tvAdditionalDataDescription;

  @NonNull
  public final TextView tvAdditionalDataValue;

  private MItemProjectAdditionalDataBinding(@NonNull LinearLayout rootView,
      @NonNull View itemLineSeparator, @NonNull TextView tvAdditionalDataDescription,
      @NonNull TextView tvAdditionalDataValue) {
    this.rootView = rootView;
    this.itemLineSeparator = itemLineSeparator;
    this.tvAdditionalDataDescription = tvAdditionalDataDescription;
    this.tvAdditionalDataValue = tvAdditionalDataValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemProjectAdditionalDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemProjectAdditionalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so root is the layout's top view; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_project_additional_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemProjectAdditionalDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A null from any lookup breaks with id holding that view's id. If only
    // tv_additional_data_value is missing, the separator and description lookups succeed first.
    missingId: {
      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.tv_additional_data_description;
      TextView tvAdditionalDataDescription = rootView.findViewById(id);
      if (tvAdditionalDataDescription == null) {
        break missingId;
      }

      id = R.id.tv_additional_data_value;
      TextView tvAdditionalDataValue = rootView.findViewById(id);
      if (tvAdditionalDataValue == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root class throws ClassCastException
      // here.
      return new MItemProjectAdditionalDataBinding((LinearLayout) rootView, itemLineSeparator,
          tvAdditionalDataDescription, tvAdditionalDataValue);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
