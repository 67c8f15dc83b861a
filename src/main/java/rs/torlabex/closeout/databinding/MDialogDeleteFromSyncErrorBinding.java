/*
 * Binds the m_dialog_delete_from_sync_error layout, a LinearLayout root holding two
 * MaterialTextViews bound as btnOk and btnRemove and two plain TextViews. inflate builds the
 * layout and passes it to bind. bind resolves btn_ok, btn_remove, textView and tv_message in that
 * order and throws with the first missing id's resource name.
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
public final class MDialogDeleteFromSyncErrorBinding implements ViewBinding {
  /**
   * bind casts the bound view to LinearLayout, so another root type fails before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnOk;

  /**
   * Filled from the view found under R.id.btn_remove.
   */
  @NonNull
  public final MaterialTextView btnRemove;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvMessage;

  private MDialogDeleteFromSyncErrorBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnOk, @NonNull MaterialTextView btnRemove,
      @NonNull TextView textView, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnRemove = btnRemove;
    this.textView = textView;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MDialogDeleteFromSyncErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MDialogDeleteFromSyncErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the dialog content root, not the parent.
    View root = inflater.inflate(R.layout.m_dialog_delete_from_sync_error, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MDialogDeleteFromSyncErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      // Casting to MaterialTextView means a plain TextView at btn_ok would fail with
      // ClassCastException rather than the missing-view exception.
      MaterialTextView btnOk = (MaterialTextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      // The local btnExit holds the btn_remove view and becomes the btnRemove field in the
      // constructor call.
      MaterialTextView btnExit = (MaterialTextView) rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Constructor argument order matches field order: btnOk, btnRemove, textView, tvMessage.
      return new MDialogDeleteFromSyncErrorBinding((LinearLayout) rootView, btnOk, btnExit,
          textView, tvMessage);
    }
    // For instance, with tv_message absent, id is R.id.tv_message and its resource name is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
