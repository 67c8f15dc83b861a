/*
 * Binds the dialog_comment layout, a LinearLayout root holding a close control, a comment text and
 * a title. Both inflate overloads end in bind. bind resolves the three children by id in order and
 * returns a fully populated binding or throws with the resource name of the first view missing.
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

import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MaterialTextView, narrower than the other two text fields. A plain TextView with this
   * id makes the cast in bind throw ClassCastException rather than the missing-view
   * NullPointerException.
   */
  @NonNull
  public final MaterialTextView textViewDialogClose;

  @NonNull
  public final TextView textViewDialogComment;

  @NonNull
  public final TextView textViewDialogTitle;

  private DialogCommentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView textViewDialogClose, @NonNull TextView textViewDialogComment,
      @NonNull TextView textViewDialogTitle) {
    this.rootView = rootView;
    this.textViewDialogClose = textViewDialogClose;
    this.textViewDialogComment = textViewDialogComment;
    this.textViewDialogTitle = textViewDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root itself because attachToRoot is false; a given parent only
    // informs the root's layout params until addView attaches it.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    // When true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break from this labeled block carries the failing id
    // to the message below.
    missingId: {
      id = R.id.text_view_dialog_close;
      MaterialTextView textViewDialogClose = (MaterialTextView) rootView.findViewById(id);
      if (textViewDialogClose == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_comment;
      TextView textViewDialogComment = (TextView) rootView.findViewById(id);
      if (textViewDialogComment == null) {
        break missingId;
      }

      id = R.id.text_view_dialog_title;
      TextView textViewDialogTitle = (TextView) rootView.findViewById(id);
      if (textViewDialogTitle == null) {
        break missingId;
      }

      return new DialogCommentBinding((LinearLayout) rootView, textViewDialogClose,
          textViewDialogComment, textViewDialogTitle);
    }
    // Example: if text_view_dialog_close is missing, the first lookup breaks at once and id holds
    // R.id.text_view_dialog_close. The message ends with a name of the form
    // package:id/text_view_dialog_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
