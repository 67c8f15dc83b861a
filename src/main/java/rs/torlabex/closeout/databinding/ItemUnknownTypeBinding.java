/*
 * Binds the item_unknown_type layout, a LinearLayout root whose one required child is the
 * template_name TextView. inflate builds it and bind verifies the child, throwing with the id's
 * resource name when it is absent.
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

@SuppressWarnings("all")
public final class ItemUnknownTypeBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so another root type raises ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView templateName;

  private ItemUnknownTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView templateName) {
    this.rootView = rootView;
    this.templateName = templateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnknownTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnknownTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.item_unknown_type, parent, false);
    // Calls addView on parent directly, so parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnknownTypeBinding bind(@NonNull View rootView) {
    int id;
    // Only R.id.template_name is looked up, so a break always means that view is missing.
    missingId: {
      id = R.id.template_name;
      TextView templateName = (TextView) rootView.findViewById(id);
      if (templateName == null) {
        break missingId;
      }

      return new ItemUnknownTypeBinding((LinearLayout) rootView, templateName);
    }
    // The resource name of R.id.template_name goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
