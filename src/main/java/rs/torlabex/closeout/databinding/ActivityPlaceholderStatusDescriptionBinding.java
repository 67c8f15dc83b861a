/*
 * Binds the views of the placeholder status description layout, whose root is a LinearLayout, to
 * typed fields in the same way as the other bindings in this package. inflate creates the tree and
 * hands it to bind, and bind checks every id in order before calling the private constructor. The
 * status entry is different: its view is found by id and wrapped in its own
 * ItemPlaceholderStatusHistoryBinding, so the field exposes that nested binding rather than a
 * plain view.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityPlaceholderStatusDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final MaterialButton btnCamera;

  @NonNull
  public final MaterialButton btnGallery;

  @NonNull
  public final LinearLayout containerCameraGallery;

  @NonNull
  public final FrameLayout containerStatus;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRecordedVideo;

  @NonNull
  public final SubsamplingScaleImageView imgTakenPhoto;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ProgressBar progressBarVideoDownload;

  /**
   * Holds a nested binding that bind builds from the view with id status, not the view itself.
   */
  @NonNull
  public final ItemPlaceholderStatusHistoryBinding status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTakenPhoto;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private like the others; status arrives already bound, while every other argument is a view
   * found directly under the root.
   */
  private ActivityPlaceholderStatusDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull MaterialButton btnCamera,
      @NonNull MaterialButton btnGallery, @NonNull LinearLayout containerCameraGallery,
      @NonNull FrameLayout containerStatus, @NonNull ImageView imgPlay,
      @NonNull ImageView imgRecordedVideo, @NonNull SubsamplingScaleImageView imgTakenPhoto,
      @NonNull LoadingView loadingView, @NonNull ProgressBar progressBarVideoDownload,
      @NonNull ItemPlaceholderStatusHistoryBinding status, @NonNull Toolbar toolbar,
      @NonNull TextView tvComment, @NonNull TextView tvTakenPhoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.btnCamera = btnCamera;
    this.btnGallery = btnGallery;
    this.containerCameraGallery = containerCameraGallery;
    this.containerStatus = containerStatus;
    this.imgPlay = imgPlay;
    this.imgRecordedVideo = imgRecordedVideo;
    this.imgTakenPhoto = imgTakenPhoto;
    this.loadingView = loadingView;
    this.progressBarVideoDownload = progressBarVideoDownload;
    this.status = status;
    this.toolbar = toolbar;
    this.tvComment = tvComment;
    this.tvTakenPhoto = tvTakenPhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout because bind casts the root to that class; a root of another type
    // makes bind throw ClassCastException instead of returning.
    return rootView;
  }

  @NonNull
  public static ActivityPlaceholderStatusDescriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaceholderStatusDescriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The explicit addView below does that, so the root is
    // attached before bind runs, but bind does not depend on it.
    View root = inflater.inflate(R.layout.activity_placeholder_status_description, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaceholderStatusDescriptionBinding bind(@NonNull View rootView) {
    // Stays set to the id being looked up, so when a break leaves the block the message can name
    // the view that was not found.
    int id;
    // Lookups run in a fixed order and stop at the first miss. For example, if the view with id
    // loading_view is absent, every earlier view was found, id equals R.id.loading_view, and
    // nothing after it is checked.
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.btn_camera;
      MaterialButton btnCamera = rootView.findViewById(id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      MaterialButton btnGallery = rootView.findViewById(id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.container_camera_gallery;
      LinearLayout containerCameraGallery = rootView.findViewById(id);
      if (containerCameraGallery == null) {
        break missingId;
      }

      id = R.id.container_status;
      FrameLayout containerStatus = rootView.findViewById(id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_recorded_video;
      ImageView imgRecordedVideo = rootView.findViewById(id);
      if (imgRecordedVideo == null) {
        break missingId;
      }

      id = R.id.img_taken_photo;
      SubsamplingScaleImageView imgTakenPhoto = rootView.findViewById(id);
      if (imgTakenPhoto == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progress_bar_video_download;
      ProgressBar progressBarVideoDownload = rootView.findViewById(id);
      if (progressBarVideoDownload == null) {
        break missingId;
      }

      id = R.id.status;
      // Fetched as a plain View because only its presence is checked here; the nested binding
      // below takes it from there.
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }
      // The nested bind runs before the lookups that follow, so it runs whenever the status view
      // exists, even if a later id turns out to be missing.
      ItemPlaceholderStatusHistoryBinding binding_status = ItemPlaceholderStatusHistoryBinding.bind(status);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_taken_photo;
      TextView tvTakenPhoto = rootView.findViewById(id);
      if (tvTakenPhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All fifteen parameters after the root are present: the fourteen views checked above plus
      // the nested status binding.
      return new ActivityPlaceholderStatusDescriptionBinding((LinearLayout) rootView, ablToolbarView2,
          btnCamera, btnGallery, containerCameraGallery, containerStatus, imgPlay, imgRecordedVideo,
          imgTakenPhoto, loadingView, progressBarVideoDownload, binding_status, toolbar, tvComment,
          tvTakenPhoto, tvTitle);
    }
    // Turns the numeric id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
