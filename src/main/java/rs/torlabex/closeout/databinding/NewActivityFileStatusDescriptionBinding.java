/*
 * Wraps the new_activity_file_status_description layout in an object holding typed references to
 * its toolbar, upload button, file details row, loading view, comment and title texts, and a
 * nested binding for the status section. Callers can inflate the layout through inflate, which
 * builds the view tree and hands it to bind, or they can pass an already inflated tree straight to
 * bind. bind resolves every child by id once, so later code reads the public fields instead of
 * searching the tree again. It throws rather than return a partly filled object, so every field of
 * a returned binding is set.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class NewActivityFileStatusDescriptionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout
   * only after all child lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final MaterialButton btnUpload;

  @NonNull
  public final FrameLayout containerStatus;

  @NonNull
  public final LinearLayout fileContainerFileDetails;

  @NonNull
  public final ImageView imgFileDetailsDownload;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Holds a nested binding built from the view with id status, not the raw view, so that included
   * layout's children are reached through this object's own fields.
   */
  @NonNull
  public final ItemPlaceholderStatusHistoryBinding status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvFileDetailsExtension;

  @NonNull
  public final TextView tvFileDetailsFileName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewFileDivider;

  /**
   * Private so that instances come only from bind, which passes a found, non-null view for every
   * parameter.
   */
  private NewActivityFileStatusDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull MaterialButton btnUpload,
      @NonNull FrameLayout containerStatus, @NonNull LinearLayout fileContainerFileDetails,
      @NonNull ImageView imgFileDetailsDownload, @NonNull LoadingView loadingView,
      @NonNull ItemPlaceholderStatusHistoryBinding status, @NonNull Toolbar toolbar,
      @NonNull TextView tvComment, @NonNull TextView tvFileDetailsExtension,
      @NonNull TextView tvFileDetailsFileName, @NonNull TextView tvTitle,
      @NonNull View viewFileDivider) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.btnUpload = btnUpload;
    this.containerStatus = containerStatus;
    this.fileContainerFileDetails = fileContainerFileDetails;
    this.imgFileDetailsDownload = imgFileDetailsDownload;
    this.loadingView = loadingView;
    this.status = status;
    this.toolbar = toolbar;
    this.tvComment = tvComment;
    this.tvFileDetailsExtension = tvFileDetailsExtension;
    this.tvFileDetailsFileName = tvFileDetailsFileName;
    this.tvTitle = tvTitle;
    this.viewFileDivider = viewFileDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static NewActivityFileStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is then
   * called on it directly.
   */
  @NonNull
  public static NewActivityFileStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // but leaves attachment to the explicit addView, so root is always the layout's own root view
    // and never the parent.
    View root = inflater.inflate(R.layout.new_activity_file_status_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so if a child id is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static NewActivityFileStatusDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, which skips the return and falls through to the throw below.
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      MaterialButton btnUpload = rootView.findViewById(id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.container_status;
      FrameLayout containerStatus = rootView.findViewById(id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.file_container_file_details;
      LinearLayout fileContainerFileDetails = rootView.findViewById(id);
      if (fileContainerFileDetails == null) {
        break missingId;
      }

      id = R.id.img_file_details_download;
      ImageView imgFileDetailsDownload = rootView.findViewById(id);
      if (imgFileDetailsDownload == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status;
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }
      // The status view is handed to the nested binding's bind before the toolbar and later ids
      // are looked up, so any error raised there surfaces before those lookups run.
      ItemPlaceholderStatusHistoryBinding statusBinding = ItemPlaceholderStatusHistoryBinding.bind(status);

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

      id = R.id.tv_file_details_extension;
      TextView tvFileDetailsExtension = rootView.findViewById(id);
      if (tvFileDetailsExtension == null) {
        break missingId;
      }

      id = R.id.tv_file_details_file_name;
      TextView tvFileDetailsFileName = rootView.findViewById(id);
      if (tvFileDetailsFileName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_file_divider;
      View viewFileDivider = rootView.findViewById(id);
      if (viewFileDivider == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the LinearLayout cast of rootView happens
      // here, so a wrong root type shows up only after every id is found.
      return new NewActivityFileStatusDescriptionBinding((LinearLayout) rootView, ablToolbarView2,
          btnUpload, containerStatus, fileContainerFileDetails, imgFileDetailsDownload,
          loadingView, statusBinding, toolbar, tvComment, tvFileDetailsExtension,
          tvFileDetailsFileName, tvTitle, viewFileDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // tv_title yields a message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never hold a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
