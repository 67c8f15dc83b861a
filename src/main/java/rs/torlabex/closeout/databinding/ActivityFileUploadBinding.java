/*
 * Binds the file-upload screen: a LinearLayout root holding an app bar and toolbar with title
 * views, file name and extension texts, a divider, a comment label and text field, a button
 * container and cancel and send buttons. Both inflate overloads end in bind, which resolves
 * thirteen ids in a fixed order. It returns a holder of final typed references, or throws a
 * NullPointerException naming the first id it could not find. The holder adds no listeners or
 * state of its own.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;

public final class ActivityFileUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final MaterialButton buttonFileUploadCancel;

  /**
   * Both buttons are MaterialButton, so the view at each id must be that class or a subclass; a
   * plain Button would fail the cast inside bind.
   */
  @NonNull
  public final MaterialButton buttonFileUploadSend;

  /**
   * Any EditText subclass at this id satisfies bind.
   */
  @NonNull
  public final EditText editTextFileUpload;

  @NonNull
  public final LinearLayout fileContainerFileUpload;

  @NonNull
  public final LinearLayout llButtons;

  @NonNull
  public final Toolbar toolbarFileUploadActivity;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvCommentLabel;

  @NonNull
  public final TextView tvFileExtension;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvTitleFileUploadActivity;

  /**
   * Typed as a plain View, so any widget at this id passes bind and no cast can fail for it.
   */
  @NonNull
  public final View viewFileDivider;

  /**
   * Stores the fourteen references as given; null checks are bind's job, since only bind calls
   * this.
   */
  private ActivityFileUploadBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull MaterialButton buttonFileUploadCancel,
      @NonNull MaterialButton buttonFileUploadSend, @NonNull EditText editTextFileUpload,
      @NonNull LinearLayout fileContainerFileUpload, @NonNull LinearLayout llButtons,
      @NonNull Toolbar toolbarFileUploadActivity, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvCommentLabel, @NonNull TextView tvFileExtension,
      @NonNull TextView tvFileName, @NonNull TextView tvTitleFileUploadActivity,
      @NonNull View viewFileDivider) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.buttonFileUploadCancel = buttonFileUploadCancel;
    this.buttonFileUploadSend = buttonFileUploadSend;
    this.editTextFileUpload = editTextFileUpload;
    this.fileContainerFileUpload = fileContainerFileUpload;
    this.llButtons = llButtons;
    this.toolbarFileUploadActivity = toolbarFileUploadActivity;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvCommentLabel = tvCommentLabel;
    this.tvFileExtension = tvFileExtension;
    this.tvFileName = tvFileName;
    this.tvTitleFileUploadActivity = tvTitleFileUploadActivity;
    this.viewFileDivider = viewFileDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens in the next
    // step.
    View root = inflater.inflate(R.layout.activity_file_upload, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call. Because addView runs before
      // bind, a later missing-view exception leaves the root already added.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in this order. A layout missing both the send button and the divider reports
    // only the send button id, which is checked third.
    missingId: {
      id = R.id.abl_toolbar_view3;
      AppBarLayout ablToolbarView3 = rootView.findViewById(id);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.button_file_upload_cancel;
      MaterialButton buttonFileUploadCancel = rootView.findViewById(id);
      if (buttonFileUploadCancel == null) {
        break missingId;
      }

      id = R.id.button_file_upload_send;
      MaterialButton buttonFileUploadSend = rootView.findViewById(id);
      if (buttonFileUploadSend == null) {
        break missingId;
      }

      id = R.id.edit_text_file_upload;
      EditText editTextFileUpload = rootView.findViewById(id);
      if (editTextFileUpload == null) {
        break missingId;
      }

      id = R.id.file_container_file_upload;
      LinearLayout fileContainerFileUpload = rootView.findViewById(id);
      if (fileContainerFileUpload == null) {
        break missingId;
      }

      id = R.id.ll_buttons;
      LinearLayout llButtons = rootView.findViewById(id);
      if (llButtons == null) {
        break missingId;
      }

      id = R.id.toolbar_file_upload_activity;
      Toolbar toolbarFileUploadActivity = rootView.findViewById(id);
      if (toolbarFileUploadActivity == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_comment_label;
      TextView tvCommentLabel = rootView.findViewById(id);
      if (tvCommentLabel == null) {
        break missingId;
      }

      id = R.id.tv_file_extension;
      TextView tvFileExtension = rootView.findViewById(id);
      if (tvFileExtension == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_title_file_upload_activity;
      TextView tvTitleFileUploadActivity = rootView.findViewById(id);
      if (tvTitleFileUploadActivity == null) {
        break missingId;
      }

      id = R.id.view_file_divider;
      // This is the last lookup; reaching the return below means all thirteen ids resolved to
      // non-null views.
      View viewFileDivider = rootView.findViewById(id);
      if (viewFileDivider == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and it runs only after every lookup has succeeded.
      return new ActivityFileUploadBinding((LinearLayout) rootView, ablToolbarView3,
          buttonFileUploadCancel, buttonFileUploadSend, editTextFileUpload, fileContainerFileUpload,
          llButtons, toolbarFileUploadActivity, tvAppNameToolbar, tvCommentLabel, tvFileExtension,
          tvFileName, tvTitleFileUploadActivity, viewFileDivider);
    }
    // getResourceName turns the failing id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
