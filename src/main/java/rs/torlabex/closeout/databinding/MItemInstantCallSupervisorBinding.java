/*
 * Binds the three child views of the m_item_instant_call_supervisor layout to final public fields:
 * one image and two text views under a ConstraintLayout root. Callers then reach them without
 * doing their own lookups. Either inflate overload builds the layout and hands its root to bind.
 * bind can also be called directly on a view that is already inflated; it resolves every child by
 * id and then builds the instance.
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
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemInstantCallSupervisorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAvailabilityStatus;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, and only after every argument has been found.
   */
  private MItemInstantCallSupervisorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAvailabilityStatus, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.imgAvailabilityStatus = imgAvailabilityStatus;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemInstantCallSupervisorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemInstantCallSupervisorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps root as the layout's own top view,
    // while parent still supplies its layout params; attachToParent true needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.m_item_instant_call_supervisor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemInstantCallSupervisorBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view not found. For
    // example, if tv_user_email is absent, the image lookup has already succeeded and id stays
    // R.id.tv_user_email.
    missingId: {
      id = R.id.img_availability_status;
      ImageView imgAvailabilityStatus = rootView.findViewById(id);
      if (imgAvailabilityStatus == null) {
        break missingId;
      }

      id = R.id.tv_user_email;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new MItemInstantCallSupervisorBinding((ConstraintLayout) rootView,
          imgAvailabilityStatus, tvUserEmail, tvUserName);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
