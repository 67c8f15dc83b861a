/*
 * Binds the photo_instructions layout, a LinearLayout root holding a zoomable photo preview, a
 * no-image panel with its icon, and text views for the instruction, the description, an
 * example-image label and an error message. inflate builds the tree and passes it to bind; a tree
 * inflated elsewhere can go to bind directly. bind resolves every child once and returns a binding
 * only if all of them exist; otherwise it throws with the resource name of the first id not found.
 * The class holds the references only and does not choose which of the preview or the no-image
 * panel is shown.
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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rs.torlabex.closeout.R;

public final class PhotoInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNoImage;

  /**
   * Image view from the subsampling-scale-image-view library, found by id like the others; only
   * the reference is kept here.
   */
  @NonNull
  public final SubsamplingScaleImageView imgPhotoPreview;

  /**
   * The same object as rootView, exposed under the root's id name and taken by casting rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout llPhotoInstructionsRoot;

  @NonNull
  public final RelativeLayout rlNoImageAvailable;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvExampleImage;

  @NonNull
  public final TextView tvInstruction;

  private PhotoInstructionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNoImage,
      @NonNull SubsamplingScaleImageView imgPhotoPreview,
      @NonNull LinearLayout llPhotoInstructionsRoot,
      @NonNull RelativeLayout rlNoImageAvailable, @NonNull TextView tvDescription,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvExampleImage,
      @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.imgNoImage = imgNoImage;
    this.imgPhotoPreview = imgPhotoPreview;
    this.llPhotoInstructionsRoot = llPhotoInstructionsRoot;
    this.rlNoImageAvailable = rlNoImageAvailable;
    this.tvDescription = tvDescription;
    this.tvErrorMessage = tvErrorMessage;
    this.tvExampleImage = tvExampleImage;
    this.tvInstruction = tvInstruction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; attaching is left to the explicit addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoInstructionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id set to that lookup's id, skipping
    // the return so the code after the block can report it.
    missingId: {
      id = R.id.img_no_image;
      ImageView imgNoImage = rootView.findViewById(id);
      if (imgNoImage == null) {
        break missingId;
      }

      id = R.id.img_photo_preview;
      SubsamplingScaleImageView imgPhotoPreview = rootView.findViewById(id);
      if (imgPhotoPreview == null) {
        break missingId;
      }

      // Taking the root needs no lookup and cannot break out; a root that is not a LinearLayout
      // throws ClassCastException here, after the first two lookups.
      LinearLayout llPhotoInstructionsRoot = (LinearLayout) rootView;

      id = R.id.rl_no_image_available;
      RelativeLayout rlNoImageAvailable = rootView.findViewById(id);
      if (rlNoImageAvailable == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_example_image;
      TextView tvExampleImage = rootView.findViewById(id);
      if (tvExampleImage == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      // Reached only when all six id lookups succeed.
      return new PhotoInstructionsBinding((LinearLayout) rootView, imgNoImage, imgPhotoPreview,
          llPhotoInstructionsRoot, rlNoImageAvailable, tvDescription, tvErrorMessage,
          tvExampleImage, tvInstruction);
    }
    // The name comes from the resources of the view being bound, so it gives the entry name, such
    // as one ending in id/tv_instruction, rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
