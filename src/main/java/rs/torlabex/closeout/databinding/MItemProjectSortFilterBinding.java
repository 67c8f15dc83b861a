/*
 * Wraps the m_item_project_sort_filter layout, a LinearLayout with one CheckBox, in a typed
 * binding. inflate builds the row and hands it to bind, which finds the CheckBox by id or throws
 * with that id's resource name; only a successful lookup produces an instance.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemProjectSortFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbTagName;

  private MItemProjectSortFilterBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbTagName) {
    this.rootView = rootView;
    this.cbTagName = cbTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemProjectSortFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is left detached, and its root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemProjectSortFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, so bind gets the row root even when
    // attaching.
    View root = inflater.inflate(R.layout.m_item_project_sort_filter, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemProjectSortFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_tag_name;
      CheckBox cbTagName = rootView.findViewById(id);
      if (cbTagName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. cb_tag_name may sit at any depth
      // below it.
      return new MItemProjectSortFilterBinding((LinearLayout) rootView, cbTagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
