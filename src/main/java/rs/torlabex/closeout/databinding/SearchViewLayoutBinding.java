/*
 * Wraps the search_view_layout layout, whose root is a SearchView with no bound children, so the
 * binding has no child fields and only hands that root back through getRoot. inflate creates the
 * view and passes it to bind, which casts it.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class SearchViewLayoutBinding implements ViewBinding {
  @NonNull
  private final SearchView rootView;

  private SearchViewLayoutBinding(@NonNull SearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the SearchView itself; parent only supplies layout
    // params, and attaching is done below only when attachToParent is true.
    View root = inflater.inflate(R.layout.search_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchViewLayoutBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check and the cast below are the only validation; a
    // null root fails with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SearchView throws ClassCastException here.
    return new SearchViewLayoutBinding((SearchView) rootView);
  }
}
