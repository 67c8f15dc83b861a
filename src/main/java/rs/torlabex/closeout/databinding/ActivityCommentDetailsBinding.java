/*
 * Wraps a comment-details screen whose root is a ConstraintLayout and holds typed references to
 * its app bar, toolbar, title text, comment text, a description row, a zoomable photo preview and
 * a list. Both inflate overloads end in bind, which resolves each child by id once, in a fixed
 * order. It then either builds the holder or throws, naming the first absent id. Later reads of
 * the final fields need no further tree searches.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;

public final class ActivityCommentDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot() can return the narrower type without a
   * cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final MaterialTextView comment;

  @NonNull
  public final RecyclerView commentDetailsRecyclerView;

  @NonNull
  public final LinearLayout descLl;

  /**
   * The view at this id must be this class or a subclass, because findViewById's generic result is
   * cast on assignment in bind and any other class throws ClassCastException there.
   */
  @NonNull
  public final SubsamplingScaleImageView imvPhotoPreview;

  @NonNull
  public final TextView titleToolbarTv;

  @NonNull
  public final Toolbar toolToolbarCommentDetails;

  /**
   * Private, so instances come only from bind, which rejects every null before calling it.
   */
  private ActivityCommentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull MaterialTextView comment,
      @NonNull RecyclerView commentDetailsRecyclerView, @NonNull LinearLayout descLl,
      @NonNull SubsamplingScaleImageView imvPhotoPreview, @NonNull TextView titleToolbarTv,
      @NonNull Toolbar toolToolbarCommentDetails) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.comment = comment;
    this.commentDetailsRecyclerView = commentDetailsRecyclerView;
    this.descLl = descLl;
    this.imvPhotoPreview = imvPhotoPreview;
    this.titleToolbarTv = titleToolbarTv;
    this.toolToolbarCommentDetails = toolToolbarCommentDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes produce no layout params, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks out of this labeled block with id still holding the failing id, and
    // success returns from inside. The code after the block therefore runs only when a view is
    // missing.
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.comment;
      MaterialTextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.comment_details_recycler_view;
      RecyclerView commentDetailsRecyclerView = rootView.findViewById(id);
      if (commentDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.desc_ll;
      LinearLayout descLl = rootView.findViewById(id);
      if (descLl == null) {
        break missingId;
      }

      id = R.id.imv_photo_preview;
      SubsamplingScaleImageView imvPhotoPreview = rootView.findViewById(id);
      if (imvPhotoPreview == null) {
        break missingId;
      }

      id = R.id.title_toolbar_tv;
      TextView titleToolbarTv = rootView.findViewById(id);
      if (titleToolbarTv == null) {
        break missingId;
      }

      id = R.id.tool_toolbar_comment_details;
      Toolbar toolToolbarCommentDetails = rootView.findViewById(id);
      if (toolToolbarCommentDetails == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root throws
      // ClassCastException here, after all seven lookups passed.
      return new ActivityCommentDetailsBinding((ConstraintLayout) rootView, ablToolbarView2,
          comment, commentDetailsRecyclerView, descLl, imvPhotoPreview, titleToolbarTv,
          toolToolbarCommentDetails);
    }
    // getResourceName gives the package-qualified type/entry form. Only the first missing view is
    // reported, because the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
