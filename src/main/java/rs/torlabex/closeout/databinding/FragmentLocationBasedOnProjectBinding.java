/*
 * Binds the fragment_location_based_on_project layout, whose RelativeLayout root holds a loading
 * view and a recycler view. The inflate overloads inflate the layout and end in bind, and bind
 * finds the two children by id, in that order. If either child is missing, bind throws with the
 * resource name of the first one not found.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class FragmentLocationBasedOnProjectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLocationBasedOnProjectBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBasedOnProjectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is never attached by this
    // call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBasedOnProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root. The addView below does any
    // attaching, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_based_on_project, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationBasedOnProjectBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // A failed lookup breaks out with id holding its id. If loading_view is missing, recycler_view
    // is never searched, and the message names loading_view even when both are absent.
    missingId: {
      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout; it runs only
      // after both lookups succeed.
      return new FragmentLocationBasedOnProjectBinding((RelativeLayout) rootView, loadingView,
          recyclerView);
    }
    // getResourceName turns the id into a full resource name, ending in id/ and the view name, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
