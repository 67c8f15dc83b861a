/*
 * Wraps the fragment_file layout: a ConstraintLayout root with an AppCompatButton, a CheckBox, an
 * ImageView, a LoadingView from this app's ui package, a RecyclerView, a SwipeRefreshLayout and a
 * plain View. Both inflate overloads build the tree and pass its root to bind, which finds the
 * seven children by ID in a fixed order and throws for the first one absent. The public fields
 * then refer into the tree getRoot returns.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/**
 * ViewBinding for {@link R.layout#fragment_file}.
 */
public final class FragmentFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnFileUpload;

  @NonNull
  public final CheckBox checkboxFileNa;

  @NonNull
  public final ImageView imgInstructions;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshFile;

  @NonNull
  public final View viewFileDivider;

  private FragmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnFileUpload, @NonNull CheckBox checkboxFileNa,
      @NonNull ImageView imgInstructions, @NonNull LoadingView loadingView,
      @NonNull RecyclerView rvFile, @NonNull SwipeRefreshLayout swipeRefreshFile,
      @NonNull View viewFileDivider) {
    this.rootView = rootView;
    this.btnFileUpload = btnFileUpload;
    this.checkboxFileNa = checkboxFileNa;
    this.imgInstructions = imgInstructions;
    this.loadingView = loadingView;
    this.rvFile = rvFile;
    this.swipeRefreshFile = swipeRefreshFile;
    this.viewFileDivider = viewFileDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams from parent without
    // attaching it; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break reports the earliest absent view in this
    // order: if both checkbox_file_na and rv_file are absent, the message names only
    // checkbox_file_na.
    missingId: {
      id = R.id.btn_file_upload;
      AppCompatButton btnFileUpload = (AppCompatButton) rootView.findViewById(id);
      if (btnFileUpload == null) {
        break missingId;
      }

      id = R.id.checkbox_file_na;
      CheckBox checkboxFileNa = (CheckBox) rootView.findViewById(id);
      if (checkboxFileNa == null) {
        break missingId;
      }

      id = R.id.img_instructions;
      ImageView imgInstructions = (ImageView) rootView.findViewById(id);
      if (imgInstructions == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The cast requires the view with this ID to be a LoadingView or a subclass; any other type
      // throws ClassCastException rather than reaching the missing-view error.
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = (RecyclerView) rootView.findViewById(id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_file;
      SwipeRefreshLayout swipeRefreshFile = (SwipeRefreshLayout) rootView.findViewById(id);
      if (swipeRefreshFile == null) {
        break missingId;
      }

      id = R.id.view_file_divider;
      // Stored as a plain View, so no cast applies and any view type with this ID is accepted.
      View viewFileDivider = rootView.findViewById(id);
      if (viewFileDivider == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all seven children were found; any other
      // root type throws ClassCastException here.
      return new FragmentFileBinding((ConstraintLayout) rootView, btnFileUpload, checkboxFileNa,
          imgInstructions, loadingView, rvFile, swipeRefreshFile, viewFileDivider);
    }
    // With viewFileDivider absent, the message reads "Missing required view with ID:
    // <package>:id/view_file_divider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
