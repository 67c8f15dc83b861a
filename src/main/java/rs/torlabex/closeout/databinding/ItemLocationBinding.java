/*
 * Binds the item_location layout, a RelativeLayout row that shows a name, an icon, a distance text
 * and five status-count texts inside a status container. inflate inflates the layout and calls
 * bind. bind looks up nine children by id and reuses the root itself as a tenth field, then builds
 * the binding through the private constructor. A missing child stops binding with a
 * NullPointerException that names its id.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ItemLocationBinding implements ViewBinding {
  /**
   * The root, also exposed publicly as rlItemLocation; both fields hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The five status texts, accepted, empty, pending, rejected and unseen, are separate TextViews,
   * each found by its own id.
   */
  @NonNull
  public final TextView acceptedNoLocation;

  @NonNull
  public final TextView emptyNoLocation;

  @NonNull
  public final TextView itemLocationDistance;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationItemName;

  @NonNull
  public final TextView pendingNoLocation;

  @NonNull
  public final TextView rejectedNoLocation;

  /**
   * Not looked up: bind casts the root and stores it here, so it is identical to getRoot().
   */
  @NonNull
  public final RelativeLayout rlItemLocation;

  /**
   * Holds the status texts in the layout, yet bind finds each text directly from the root rather
   * than through this container.
   */
  @NonNull
  public final LinearLayout statusOfNodesLocation;

  @NonNull
  public final TextView unseenNoLocation;

  private ItemLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView acceptedNoLocation, @NonNull TextView emptyNoLocation,
      @NonNull TextView itemLocationDistance, @NonNull ImageView locationIcon,
      @NonNull TextView locationItemName, @NonNull TextView pendingNoLocation,
      @NonNull TextView rejectedNoLocation, @NonNull RelativeLayout rlItemLocation,
      @NonNull LinearLayout statusOfNodesLocation, @NonNull TextView unseenNoLocation) {
    this.rootView = rootView;
    this.acceptedNoLocation = acceptedNoLocation;
    this.emptyNoLocation = emptyNoLocation;
    this.itemLocationDistance = itemLocationDistance;
    this.locationIcon = locationIcon;
    this.locationItemName = locationItemName;
    this.pendingNoLocation = pendingNoLocation;
    this.rejectedNoLocation = rejectedNoLocation;
    this.rlItemLocation = rlItemLocation;
    this.statusOfNodesLocation = statusOfNodesLocation;
    this.unseenNoLocation = unseenNoLocation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand so the returned view is the inflated root. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // Nine lookups run in declared order, with the root cast placed between rejected_no_location
    // and statusOfNodesLocation.
    missingId: {
      id = R.id.accepted_no_location;
      TextView acceptedNoLocation = rootView.findViewById(id);
      if (acceptedNoLocation == null) {
        break missingId;
      }

      id = R.id.empty_no_location;
      TextView emptyNoLocation = rootView.findViewById(id);
      if (emptyNoLocation == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase and underscore forms. Each reference here must match the
      // layout's declared id exactly, or the lookup returns null and binding fails.
      id = R.id.itemLocationDistance;
      TextView itemLocationDistance = rootView.findViewById(id);
      if (itemLocationDistance == null) {
        break missingId;
      }

      id = R.id.location_icon;
      ImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.locationItemName;
      TextView locationItemName = rootView.findViewById(id);
      if (locationItemName == null) {
        break missingId;
      }

      id = R.id.pending_no_location;
      TextView pendingNoLocation = rootView.findViewById(id);
      if (pendingNoLocation == null) {
        break missingId;
      }

      id = R.id.rejected_no_location;
      TextView rejectedNoLocation = rootView.findViewById(id);
      if (rejectedNoLocation == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after seven lookups
      // have passed and before the last two run.
      RelativeLayout rlItemLocation = (RelativeLayout) rootView;

      id = R.id.statusOfNodesLocation;
      LinearLayout statusOfNodesLocation = rootView.findViewById(id);
      if (statusOfNodesLocation == null) {
        break missingId;
      }

      id = R.id.unseen_no_location;
      TextView unseenNoLocation = rootView.findViewById(id);
      if (unseenNoLocation == null) {
        break missingId;
      }

      // Argument order follows the constructor. Many arguments are TextViews, so a mix-up compiles
      // but wires the wrong view.
      return new ItemLocationBinding((RelativeLayout) rootView, acceptedNoLocation, emptyNoLocation,
          itemLocationDistance, locationIcon, locationItemName, pendingNoLocation,
          rejectedNoLocation, rlItemLocation, statusOfNodesLocation, unseenNoLocation);
    }
    // For example, if only unseen_no_location is absent, all earlier steps pass, id is
    // unseen_no_location, and its package:type/entry name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
