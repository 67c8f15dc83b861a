/*
 * Wraps the flag_options_dialog layout: a LinearLayout root with an AppCompatButton, a nested
 * LinearLayout, four TextViews and three plain Views. Both inflate overloads build the tree and
 * hand its root to bind, which looks up all nine children by ID in a fixed order and throws for
 * the first one absent. Every public field then refers into the tree that getRoot returns.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#flag_options_dialog}.
 */
public final class FlagOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final LinearLayout llFlagTextViews;

  @NonNull
  public final TextView tvAddFlag;

  @NonNull
  public final TextView tvAddNewComment;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvRemoveFlag;

  @NonNull
  public final View viewAddFlag;

  @NonNull
  public final View viewAddNewComment;

  @NonNull
  public final View viewRemoveFlag;

  private FlagOptionsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull LinearLayout llFlagTextViews,
      @NonNull TextView tvAddFlag, @NonNull TextView tvAddNewComment, @NonNull TextView tvHistory,
      @NonNull TextView tvRemoveFlag, @NonNull View viewAddFlag, @NonNull View viewAddNewComment,
      @NonNull View viewRemoveFlag) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llFlagTextViews = llFlagTextViews;
    this.tvAddFlag = tvAddFlag;
    this.tvAddNewComment = tvAddNewComment;
    this.tvHistory = tvHistory;
    this.tvRemoveFlag = tvRemoveFlag;
    this.viewAddFlag = viewAddFlag;
    this.viewAddNewComment = viewAddNewComment;
    this.viewRemoveFlag = viewRemoveFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlagOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlagOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutParams for the root come from parent if one is given; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.flag_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlagOptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and each sets id first, so a break always reports the earliest
    // missing view; if both tv_history and view_remove_flag are absent, only tv_history is named.
    missingId: {
      id = R.id.btn_cancel;
      // The casts in this block throw ClassCastException rather than breaking if a view with the
      // right ID has another type, such as a plain TextView at btn_cancel.
      AppCompatButton btnCancel = (AppCompatButton) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_flag_text_views;
      LinearLayout llFlagTextViews = (LinearLayout) rootView.findViewById(id);
      if (llFlagTextViews == null) {
        break missingId;
      }

      id = R.id.tv_add_flag;
      TextView tvAddFlag = (TextView) rootView.findViewById(id);
      if (tvAddFlag == null) {
        break missingId;
      }

      id = R.id.tv_add_new_comment;
      TextView tvAddNewComment = (TextView) rootView.findViewById(id);
      if (tvAddNewComment == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = (TextView) rootView.findViewById(id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tv_remove_flag;
      TextView tvRemoveFlag = (TextView) rootView.findViewById(id);
      if (tvRemoveFlag == null) {
        break missingId;
      }

      id = R.id.view_add_flag;
      // viewAddFlag, viewAddNewComment and viewRemoveFlag are typed only as View, so no cast
      // applies and any view type carrying these IDs is accepted.
      View viewAddFlag = rootView.findViewById(id);
      if (viewAddFlag == null) {
        break missingId;
      }

      id = R.id.view_add_new_comment;
      View viewAddNewComment = rootView.findViewById(id);
      if (viewAddNewComment == null) {
        break missingId;
      }

      id = R.id.view_remove_flag;
      View viewRemoveFlag = rootView.findViewById(id);
      if (viewRemoveFlag == null) {
        break missingId;
      }

      // The root cast comes last; a root that is not a LinearLayout throws ClassCastException only
      // after all nine children were found.
      return new FlagOptionsDialogBinding((LinearLayout) rootView, btnCancel, llFlagTextViews,
          tvAddFlag, tvAddNewComment, tvHistory, tvRemoveFlag, viewAddFlag, viewAddNewComment,
          viewRemoveFlag);
    }
    // The message has the form "Missing required view with ID: <package>:id/<entry>", ending for
    // example in id/view_add_new_comment when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
