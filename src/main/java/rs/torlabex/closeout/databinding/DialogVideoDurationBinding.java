/*
 * Wraps the dialog_video_duration layout, a LinearLayout root with two MaterialTextViews,
 * btnCancel and btnOk. Either inflate overload builds the tree and passes it to bind, which looks
 * the two up in that order and throws for the first one absent. Both fields then point into the
 * same tree that getRoot returns.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

/**
 * ViewBinding for {@link R.layout#dialog_video_duration}.
 */
public final class DialogVideoDurationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnCancel;

  @NonNull
  public final MaterialTextView btnOk;

  private DialogVideoDurationBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnCancel, @NonNull MaterialTextView btnOk) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so only LayoutParams come from parent; the addView step below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_video_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDurationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the view just missed: with
    // btn_cancel found and btn_ok absent, the message ends in id/btn_ok.
    missingId: {
      id = R.id.btn_cancel;
      MaterialTextView btnCancel = (MaterialTextView) rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      MaterialTextView btnOk = (MaterialTextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both buttons exist; any other root type throws
      // ClassCastException here.
      return new DialogVideoDurationBinding((LinearLayout) rootView, btnCancel, btnOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
