/*
 * Holds typed references to the views of the add or edit flag screen, each found once when the
 * binding is made. Callers either inflate the layout through one of the two inflate methods or
 * wrap an existing view tree with bind, and both inflate methods end in bind. bind looks up every
 * required view by id and throws on the first one that is absent, so every public field is
 * non-null once a binding exists.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/**
 * Binds R.layout.activity_add_edit_flag. The ongoing-call bar is included without an id, so it has
 * no field here; the activity finds it by its root id.
 */
public final class ActivityAddEditFlagBinding implements ViewBinding {
  /**
   * Cast from the root in bind and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText edComment;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every view it passes in.
   */
  private ActivityAddEditFlagBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnConfirm,
      @NonNull EditText edComment, @NonNull ImageView imgBack, @NonNull LoadingView loadingView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.edComment = edComment;
    this.imgBack = imgBack;
    this.loadingView = loadingView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.activity_add_edit_flag, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditFlagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      // findViewById searches the whole tree under the root, so a view nested at any depth is
      // found.
      id = R.id.btn_cancel;
      // A view found under this id that is not an AppCompatButton throws ClassCastException on
      // assignment, not the missing-view error.
      AppCompatButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      AppCompatButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ed_comment;
      EditText edComment = rootView.findViewById(id);
      if (edComment == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // The layout must use LoadingView under R.id.loading_view, or this assignment fails with
      // ClassCastException.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityAddEditFlagBinding((LinearLayout) rootView, btnCancel, btnConfirm,
          edComment, imgBack, loadingView, tvTitle);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource
    // name, so an absent cancel button is reported by its btn_cancel entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
