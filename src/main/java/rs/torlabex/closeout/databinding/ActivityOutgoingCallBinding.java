/*
 * Binds the activity_outgoing_call layout: inflate builds it, and bind finds the two guidelines,
 * the decline-call image and the callee-name text under the root and keeps them as final fields.
 * getRoot returns the ConstraintLayout root. If a lookup finds nothing, bind ends with a
 * NullPointerException naming the missing id, and no binding is created.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ActivityOutgoingCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are ConstraintLayout helper views, so they sit in the view tree and findViewById
   * returns them like any other child.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView imgDeclineCall;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView tvCalleeName;

  private ActivityOutgoingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull ImageView imgDeclineCall,
      @NonNull Guideline topGuideline, @NonNull TextView tvCalleeName) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.imgDeclineCall = imgDeclineCall;
    this.topGuideline = topGuideline;
    this.tvCalleeName = tvCalleeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOutgoingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOutgoingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_outgoing_call, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it directly;
    // the inflater above never attaches on its own.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOutgoingCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Four lookups run in order; the first one that returns null breaks out with id still set to
    // its resource id.
    missingId: {
      id = R.id.bottom_guideline;
      Guideline bottomGuideline = (Guideline) rootView.findViewById(id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.img_decline_call;
      ImageView imgDeclineCall = (ImageView) rootView.findViewById(id);
      if (imgDeclineCall == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = (Guideline) rootView.findViewById(id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.tv_callee_name;
      TextView tvCalleeName = (TextView) rootView.findViewById(id);
      if (tvCalleeName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children were found.
      return new ActivityOutgoingCallBinding((ConstraintLayout) rootView, bottomGuideline,
          imgDeclineCall, topGuideline, tvCalleeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
