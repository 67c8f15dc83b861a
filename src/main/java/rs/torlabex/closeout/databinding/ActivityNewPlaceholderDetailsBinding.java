/*
 * Holds typed references to the views of the activity_new_placeholder_details layout, so callers
 * do not have to look each one up themselves. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up every required child by id, casts it and hands them all
 * to the private constructor, so an instance exists only when every view was found. The references
 * are final and fixed at bind time, and getRoot returns the LinearLayout at the top. If a view is
 * missing, bind throws NullPointerException naming its resource id.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and non-null, so code holding a binding can use any view without null checks.
 */
public final class ActivityNewPlaceholderDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; the public route to it is getRoot, which returns it
   * with that concrete type rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final Barrier barrier2;

  @NonNull
  public final AppCompatButton btnAccept;

  @NonNull
  public final AppCompatButton btnConfirmReject;

  @NonNull
  public final AppCompatButton btnNotNeeded;

  @NonNull
  public final AppCompatButton btnReject;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView imgDrawings;

  @NonNull
  public final ImageView imgPlay;

  @NonNull
  public final ImageView imgRecordedVideo;

  @NonNull
  public final ImageView imgStatusToggle;

  /**
   * Typed as the library's SubsamplingScaleImageView, not ImageView, so the layout must declare
   * that class at img_taken_photo or the cast in bind fails.
   */
  @NonNull
  public final SubsamplingScaleImageView imgTakenPhoto;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final LinearLayout linearLayoutStats;

  @NonNull
  public final LoadingView loadingView;

  /**
   * margin, viewBackgroundDim and viewGuideline are held as plain View, so bind does no cast on
   * them and any view class under those ids is accepted.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final ProgressBar progressBarVideoDownload;

  @NonNull
  public final RecyclerView recViewStatusHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAcceptedCount;

  /**
   * Held as a LinearLayout, not a TextView; bind casts the view found at tv_app_name_toolbar to
   * that type, so text methods are not available on this field.
   */
  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvPlaceholderDetailsToolbar;

  @NonNull
  public final TextView tvRejectedCount;

  @NonNull
  public final TextView tvTakenPhoto;

  @NonNull
  public final TextView tvWriteYourComment;

  @NonNull
  public final View viewBackgroundDim;

  @NonNull
  public final View viewGuideline;

  /**
   * Only stores the references it is given, in parameter order, and does no checks of its own,
   * because bind calls it only after every lookup returned non-null.
   */
  private ActivityNewPlaceholderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull Barrier barrier2,
      @NonNull AppCompatButton btnAccept, @NonNull AppCompatButton btnConfirmReject,
      @NonNull AppCompatButton btnNotNeeded, @NonNull AppCompatButton btnReject,
      @NonNull EditText etComment, @NonNull ImageView imgDrawings, @NonNull ImageView imgPlay,
      @NonNull ImageView imgRecordedVideo, @NonNull ImageView imgStatusToggle,
      @NonNull SubsamplingScaleImageView imgTakenPhoto, @NonNull ImageView imgTemplateIcon,
      @NonNull LinearLayout linearLayoutStats, @NonNull LoadingView loadingView,
      @NonNull View margin, @NonNull ProgressBar progressBarVideoDownload,
      @NonNull RecyclerView recViewStatusHistory, @NonNull Toolbar toolbar,
      @NonNull TextView tvAcceptedCount, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvName, @NonNull TextView tvPendingCount,
      @NonNull TextView tvPlaceholderDetailsToolbar, @NonNull TextView tvRejectedCount,
      @NonNull TextView tvTakenPhoto, @NonNull TextView tvWriteYourComment,
      @NonNull View viewBackgroundDim, @NonNull View viewGuideline) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.barrier2 = barrier2;
    this.btnAccept = btnAccept;
    this.btnConfirmReject = btnConfirmReject;
    this.btnNotNeeded = btnNotNeeded;
    this.btnReject = btnReject;
    this.etComment = etComment;
    this.imgDrawings = imgDrawings;
    this.imgPlay = imgPlay;
    this.imgRecordedVideo = imgRecordedVideo;
    this.imgStatusToggle = imgStatusToggle;
    this.imgTakenPhoto = imgTakenPhoto;
    this.imgTemplateIcon = imgTemplateIcon;
    this.linearLayoutStats = linearLayoutStats;
    this.loadingView = loadingView;
    this.margin = margin;
    this.progressBarVideoDownload = progressBarVideoDownload;
    this.recViewStatusHistory = recViewStatusHistory;
    this.toolbar = toolbar;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvEmptyCount = tvEmptyCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvPlaceholderDetailsToolbar = tvPlaceholderDetailsToolbar;
    this.tvRejectedCount = tvRejectedCount;
    this.tvTakenPhoto = tvTakenPhoto;
    this.tvWriteYourComment = tvWriteYourComment;
    this.viewBackgroundDim = viewBackgroundDim;
    this.viewGuideline = viewGuideline;
  }

  /**
   * Returns the view bind received, narrowed to LinearLayout through the covariant return type
   * that ViewBinding's getRoot permits.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no parent to
   * build layout params from, so the root's layout attributes take effect only once something adds
   * it to a parent.
   */
  @NonNull
  public static ActivityNewPlaceholderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPlaceholderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, even when attachToParent is true, but it still gets
    // the parent so the root's layout params are made for that parent type; attaching is done just
    // below by hand.
    View root = inflater.inflate(R.layout.activity_new_placeholder_details, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the root is added before bind runs, so it stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere; each lookup uses findViewById on rootView, which searches
   * rootView and all its descendants, so views are found at any depth.
   */
  @NonNull
  public static ActivityNewPlaceholderDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labeled block is a single exit: any failed lookup breaks out to the throw below, and
    // only passing every check reaches the return. Views are checked in a fixed order, so if both
    // btn_accept and et_comment are missing, only btn_accept is reported.
    missingId: {
      id = R.id.abl_toolbar_view2;
      // Each cast assumes the layout declares that class or a subclass at the id; a view of
      // another type fails here with ClassCastException, not with the NullPointerException below.
      AppBarLayout ablToolbarView2 = (AppBarLayout) rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = (Barrier) rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      AppCompatButton btnAccept = (AppCompatButton) rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_confirm_reject;
      AppCompatButton btnConfirmReject = (AppCompatButton) rootView.findViewById(id);
      if (btnConfirmReject == null) {
        break missingId;
      }

      id = R.id.btn_not_needed;
      AppCompatButton btnNotNeeded = (AppCompatButton) rootView.findViewById(id);
      if (btnNotNeeded == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      AppCompatButton btnReject = (AppCompatButton) rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = (EditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.img_drawings;
      ImageView imgDrawings = (ImageView) rootView.findViewById(id);
      if (imgDrawings == null) {
        break missingId;
      }

      id = R.id.img_play;
      ImageView imgPlay = (ImageView) rootView.findViewById(id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.img_recorded_video;
      ImageView imgRecordedVideo = (ImageView) rootView.findViewById(id);
      if (imgRecordedVideo == null) {
        break missingId;
      }

      id = R.id.img_status_toggle;
      ImageView imgStatusToggle = (ImageView) rootView.findViewById(id);
      if (imgStatusToggle == null) {
        break missingId;
      }

      id = R.id.img_taken_photo;
      SubsamplingScaleImageView imgTakenPhoto = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (imgTakenPhoto == null) {
        break missingId;
      }

      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = (ImageView) rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_stats;
      LinearLayout linearLayoutStats = (LinearLayout) rootView.findViewById(id);
      if (linearLayoutStats == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = rootView.findViewById(id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.progress_bar_video_download;
      ProgressBar progressBarVideoDownload = (ProgressBar) rootView.findViewById(id);
      if (progressBarVideoDownload == null) {
        break missingId;
      }

      id = R.id.rec_view_status_history;
      RecyclerView recViewStatusHistory = (RecyclerView) rootView.findViewById(id);
      if (recViewStatusHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_accepted_count;
      TextView tvAcceptedCount = (TextView) rootView.findViewById(id);
      if (tvAcceptedCount == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = (LinearLayout) rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_count;
      TextView tvEmptyCount = (TextView) rootView.findViewById(id);
      if (tvEmptyCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = (TextView) rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_details_toolbar;
      TextView tvPlaceholderDetailsToolbar = (TextView) rootView.findViewById(id);
      if (tvPlaceholderDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_rejected_count;
      TextView tvRejectedCount = (TextView) rootView.findViewById(id);
      if (tvRejectedCount == null) {
        break missingId;
      }

      id = R.id.tv_taken_photo;
      TextView tvTakenPhoto = (TextView) rootView.findViewById(id);
      if (tvTakenPhoto == null) {
        break missingId;
      }

      id = R.id.tv_write_your_comment;
      TextView tvWriteYourComment = (TextView) rootView.findViewById(id);
      if (tvWriteYourComment == null) {
        break missingId;
      }

      id = R.id.view_background_dim;
      View viewBackgroundDim = rootView.findViewById(id);
      if (viewBackgroundDim == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = rootView.findViewById(id);
      if (viewGuideline == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout only here, after all thirty child lookups passed;
      // a root of another type fails at this point with ClassCastException.
      return new ActivityNewPlaceholderDetailsBinding((LinearLayout) rootView, ablToolbarView2,
          barrier2, btnAccept, btnConfirmReject, btnNotNeeded, btnReject, etComment, imgDrawings,
          imgPlay, imgRecordedVideo, imgStatusToggle, imgTakenPhoto, imgTemplateIcon,
          linearLayoutStats, loadingView, margin, progressBarVideoDownload, recViewStatusHistory,
          toolbar, tvAcceptedCount, tvAppNameToolbar, tvEmptyCount, tvName, tvPendingCount,
          tvPlaceholderDetailsToolbar, tvRejectedCount, tvTakenPhoto, tvWriteYourComment,
          viewBackgroundDim, viewGuideline);
    }
    // Reached only through a break, while id still holds the failing lookup's id; getResourceName
    // turns it into the full package:type/entry name, so a missing btn_reject gives a message
    // ending in id/btn_reject.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
