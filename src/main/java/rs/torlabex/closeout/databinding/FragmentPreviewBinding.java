/*
 * Holds typed references to the camera preview, its capture, flash, photo or video, previous photo
 * and rotate controls, and a RecyclerView, all looked up in one inflated view tree. Both inflate
 * methods end in bind, and bind can also wrap a tree inflated elsewhere. Each field is final and
 * is set once in the private constructor after bind has found every view, so none of them is null
 * on a binding that exists.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.otaliastudios.cameraview.CameraView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.activities.camera.CaptureImageView;

/**
 * Binds R.layout.fragment_preview: the camera preview with its controls and the strip of
 * placeholder names.
 */
public final class FragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CameraView from the otaliastudios cameraview library; the binding only holds the reference
   * and neither opens the camera nor ties it to a lifecycle.
   */
  @NonNull
  public final CameraView cameraView;

  /**
   * The layout must use CaptureImageView under R.id.img_capture; a plain ImageView fails bind.
   */
  @NonNull
  public final CaptureImageView imgCapture;

  @NonNull
  public final ImageView imgFlash;

  @NonNull
  public final ImageView imgPhotoVideo;

  @NonNull
  public final ImageView imgPreviousPhoto;

  @NonNull
  public final ImageView imgRotate;

  /**
   * Passed through as found; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView cameraView, @NonNull CaptureImageView imgCapture,
      @NonNull ImageView imgFlash, @NonNull ImageView imgPhotoVideo,
      @NonNull ImageView imgPreviousPhoto, @NonNull ImageView imgRotate,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.imgCapture = imgCapture;
    this.imgFlash = imgFlash;
    this.imgPhotoVideo = imgPhotoVideo;
    this.imgPreviousPhoto = imgPreviousPhoto;
    this.imgRotate = imgRotate;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below.
    View root = inflater.inflate(R.layout.fragment_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.camera_view;
      // The view at R.id.camera_view must be a CameraView; any other class there throws
      // ClassCastException here instead of the missing-view error.
      CameraView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.img_capture;
      CaptureImageView imgCapture = rootView.findViewById(id);
      if (imgCapture == null) {
        break missingId;
      }

      id = R.id.img_flash;
      ImageView imgFlash = rootView.findViewById(id);
      if (imgFlash == null) {
        break missingId;
      }

      id = R.id.img_photo_video;
      ImageView imgPhotoVideo = rootView.findViewById(id);
      if (imgPhotoVideo == null) {
        break missingId;
      }

      id = R.id.img_previous_photo;
      ImageView imgPreviousPhoto = rootView.findViewById(id);
      if (imgPreviousPhoto == null) {
        break missingId;
      }

      id = R.id.img_rotate;
      ImageView imgRotate = rootView.findViewById(id);
      if (imgRotate == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all seven views were found.
      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPreviewBinding((ConstraintLayout) rootView, cameraView, imgCapture,
          imgFlash, imgPhotoVideo, imgPreviousPhoto, imgRotate, recyclerView);
    }
    // Reached only through a break; the name comes from the root's resources, so a missing rotate
    // control is reported by its img_rotate entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
