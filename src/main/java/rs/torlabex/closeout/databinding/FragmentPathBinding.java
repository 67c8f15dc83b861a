/*
 * Binds the fragment_path layout, whose LinearLayout root is exposed both through getRoot and as
 * currentPath, along with a single RecyclerView child. Both inflate overloads end in bind. bind
 * casts the root first and then finds the recycler view by id, throwing with its resource name if
 * it is absent.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class FragmentPathBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root here rather than finding a child.
   */
  @NonNull
  public final LinearLayout currentPath;

  @NonNull
  public final RecyclerView rvPath;

  private FragmentPathBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout currentPath,
      @NonNull RecyclerView rvPath) {
    this.rootView = rootView;
    this.currentPath = currentPath;
    this.rvPath = rvPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPathBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root. When attachToParent is
    // true, parent must not be null, because the explicit addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_path, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPathBinding bind(@NonNull View rootView) {
    // The root cast runs before any lookup, so a root that is not a LinearLayout throws a
    // ClassCastException even when rv_path is present.
    LinearLayout currentPath = (LinearLayout) rootView;

    int id;
    // Only one id is checked. If rv_path is missing, id is R.id.rv_path at the break, and the
    // exception names that view.
    missingId: {
      id = R.id.rv_path;
      RecyclerView rvPath = (RecyclerView) rootView.findViewById(id);
      if (rvPath == null) {
        break missingId;
      }

      return new FragmentPathBinding((LinearLayout) rootView, currentPath, rvPath);
    }
    // Converts R.id.rv_path into its full resource name, ending in id/rv_path, for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
