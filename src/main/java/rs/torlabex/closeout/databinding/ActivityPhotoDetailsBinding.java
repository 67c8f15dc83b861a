/*
 * Wraps the activity_photo_details layout, whose ConstraintLayout root holds an app bar, a
 * toolbar, a title text and a RecyclerView. inflate reads the layout and passes the root to bind,
 * which fetches the four children by id. It returns a binding whose final fields stay fixed for
 * its life, and if any child is absent it throws instead.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;

public final class ActivityPhotoDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  /**
   * Only the RecyclerView itself is held; no adapter or layout manager is set here, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView photoDetailsRecyclerView;

  @NonNull
  public final TextView titleToolbarTv;

  @NonNull
  public final Toolbar toolToolbarPhotoDetails;

  private ActivityPhotoDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull RecyclerView photoDetailsRecyclerView,
      @NonNull TextView titleToolbarTv, @NonNull Toolbar toolToolbarPhotoDetails) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.photoDetailsRecyclerView = photoDetailsRecyclerView;
    this.titleToolbarTv = titleToolbarTv;
    this.toolToolbarPhotoDetails = toolToolbarPhotoDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the inflater never attaches, so the root is
    // attached at most once, in the branch below.
    View root = inflater.inflate(R.layout.activity_photo_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Checks run in the order abl_toolbar_view2, photo_details_recycler_view, title_toolbar_tv,
    // tool_toolbar_photo_details; the first null leaves id on that entry for the message.
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = (AppBarLayout) rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.photo_details_recycler_view;
      RecyclerView photoDetailsRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (photoDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_toolbar_tv;
      TextView titleToolbarTv = (TextView) rootView.findViewById(id);
      if (titleToolbarTv == null) {
        break missingId;
      }

      id = R.id.tool_toolbar_photo_details;
      Toolbar toolToolbarPhotoDetails = (Toolbar) rootView.findViewById(id);
      if (toolToolbarPhotoDetails == null) {
        break missingId;
      }

      return new ActivityPhotoDetailsBinding((ConstraintLayout) rootView, ablToolbarView2,
          photoDetailsRecyclerView, titleToolbarTv, toolToolbarPhotoDetails);
    }
    // Reached only through break; the message carries the resource name rather than the raw
    // integer, so the missing view can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
