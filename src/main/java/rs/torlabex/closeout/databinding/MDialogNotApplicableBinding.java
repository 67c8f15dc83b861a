/*
 * Binds the m_dialog_not_applicable layout: a LinearLayout root with two MaterialTextViews bound
 * as cancelButton and sendButton, plus message and textView TextViews. inflate creates the tree
 * and delegates to bind. bind locates cancelButton, message, sendButton and textView in turn and
 * throws, naming the first absent id, if any lookup returns null.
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

@SuppressWarnings("all")
public final class MDialogNotApplicableBinding implements ViewBinding {
  /**
   * The root is obtained by casting the bound view, so it must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialTextView sendButton;

  @NonNull
  public final TextView textView;

  private MDialogNotApplicableBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView cancelButton, @NonNull TextView message,
      @NonNull MaterialTextView sendButton, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.message = message;
    this.sendButton = sendButton;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogNotApplicableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogNotApplicableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the dialog's own root, which bind expects.
    View root = inflater.inflate(R.layout.m_dialog_not_applicable, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogNotApplicableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancelButton;
      // The MaterialTextView cast means a view of another type at this id throws
      // ClassCastException, not the missing-view error.
      MaterialTextView cancelButton = (MaterialTextView) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // R.id.message is looked up second; if it is missing, the later lookups are skipped.
      id = R.id.message;
      TextView message = (TextView) rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendButton;
      MaterialTextView sendButton = (MaterialTextView) rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all four views were found.
      return new MDialogNotApplicableBinding((LinearLayout) rootView, cancelButton, message,
          sendButton, textView);
    }
    // id holds the id of the lookup that failed; its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
