/*
 * Binds the new_activity_file_details layout, which includes toolbar parts, four buttons, a
 * comment field, file name and extension texts, four count texts, a status-history list and a
 * loading view. Callers get an instance only from inflate or bind. inflate builds the tree and
 * defers to bind, which resolves every id in a fixed order and stops at the first absent one with
 * an exception that names it. A returned binding therefore holds a non-null reference for every
 * field, and its root is a LinearLayout.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class NewActivityFileDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires this AppBarLayout like any other view, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final AppBarLayout ablToolbarView2;

  /**
   * A ConstraintLayout Barrier positions other views and draws nothing itself, yet bind still
   * needs it present under its id.
   */
  @NonNull
  public final Barrier barrier2;

  /**
   * btnAccept and btnReject are MaterialButton, while btnConfirmReject and btnNotNeeded are
   * AppCompatButton; the layout must declare matching classes or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final AppCompatButton btnConfirmReject;

  @NonNull
  public final AppCompatButton btnNotNeeded;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final LinearLayout fileContainerFileDetails;

  @NonNull
  public final ImageView imgFileDetailsDownload;

  @NonNull
  public final ImageView imgStatusToggle;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final LinearLayout linearLayoutStats;

  /**
   * LoadingView is this app's own view class, so the layout must use that class or a subclass
   * under loading_view.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * Typed as plain View, so any widget with this id satisfies bind; margin, viewBackgroundDim,
   * viewFileDivider and viewGuideline each accept any view class.
   */
  @NonNull
  public final View margin;

  @NonNull
  public final RecyclerView recViewStatusHistory;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar; the two are unrelated classes, so
   * the layout must use the AppCompat one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAcceptedCount;

  /**
   * Despite its tv prefix this field is a LinearLayout, so TextView methods are not available on
   * it.
   */
  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvFileDetailsExtension;

  @NonNull
  public final TextView tvFileDetailsFileName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvPlaceholderDetailsToolbar;

  @NonNull
  public final TextView tvRejectedCount;

  @NonNull
  public final TextView tvWriteYourComment;

  @NonNull
  public final View viewBackgroundDim;

  @NonNull
  public final View viewFileDivider;

  @NonNull
  public final View viewGuideline;

  /**
   * Private; its only caller is bind, after every argument has been checked for null. Many
   * adjacent parameters share the TextView or View type, so a swapped argument still compiles and
   * silently binds the wrong view.
   */
  private NewActivityFileDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull Barrier barrier2,
      @NonNull MaterialButton btnAccept, @NonNull AppCompatButton btnConfirmReject,
      @NonNull AppCompatButton btnNotNeeded, @NonNull MaterialButton btnReject,
      @NonNull EditText etComment, @NonNull LinearLayout fileContainerFileDetails,
      @NonNull ImageView imgFileDetailsDownload, @NonNull ImageView imgStatusToggle,
      @NonNull ImageView imgTemplateIcon, @NonNull LinearLayout linearLayoutStats,
      @NonNull LoadingView loadingView, @NonNull View margin,
      @NonNull RecyclerView recViewStatusHistory, @NonNull Toolbar toolbar,
      @NonNull TextView tvAcceptedCount, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvFileDetailsExtension,
      @NonNull TextView tvFileDetailsFileName, @NonNull TextView tvName,
      @NonNull TextView tvPendingCount, @NonNull TextView tvPlaceholderDetailsToolbar,
      @NonNull TextView tvRejectedCount, @NonNull TextView tvWriteYourComment,
      @NonNull View viewBackgroundDim, @NonNull View viewFileDivider, @NonNull View viewGuideline) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.barrier2 = barrier2;
    this.btnAccept = btnAccept;
    this.btnConfirmReject = btnConfirmReject;
    this.btnNotNeeded = btnNotNeeded;
    this.btnReject = btnReject;
    this.etComment = etComment;
    this.fileContainerFileDetails = fileContainerFileDetails;
    this.imgFileDetailsDownload = imgFileDetailsDownload;
    this.imgStatusToggle = imgStatusToggle;
    this.imgTemplateIcon = imgTemplateIcon;
    this.linearLayoutStats = linearLayoutStats;
    this.loadingView = loadingView;
    this.margin = margin;
    this.recViewStatusHistory = recViewStatusHistory;
    this.toolbar = toolbar;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvEmptyCount = tvEmptyCount;
    this.tvFileDetailsExtension = tvFileDetailsExtension;
    this.tvFileDetailsFileName = tvFileDetailsFileName;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvPlaceholderDetailsToolbar = tvPlaceholderDetailsToolbar;
    this.tvRejectedCount = tvRejectedCount;
    this.tvWriteYourComment = tvWriteYourComment;
    this.viewBackgroundDim = viewBackgroundDim;
    this.viewFileDivider = viewFileDivider;
    this.viewGuideline = viewGuideline;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout; it is the same object bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not resolved and the caller must
    // attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewActivityFileDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here: addView below does the attaching, and bind then runs on the
    // layout root rather than on the parent, which inflate would return if it attached.
    View root = inflater.inflate(R.layout.new_activity_file_details, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewActivityFileDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id first, and the first null result breaks out with id still holding
    // it. A layout missing both btn_accept and toolbar therefore reports btn_accept only, because
    // it is checked earlier.
    missingId: {
      id = R.id.abl_toolbar_view2;
      // findViewById covers rootView and its descendants; a view found under the id but of another
      // class throws ClassCastException at the typed assignment and never reaches the null check.
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.barrier2;
      Barrier barrier2 = rootView.findViewById(id);
      if (barrier2 == null) {
        break missingId;
      }

      id = R.id.btn_accept;
      MaterialButton btnAccept = rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_confirm_reject;
      AppCompatButton btnConfirmReject = rootView.findViewById(id);
      if (btnConfirmReject == null) {
        break missingId;
      }

      id = R.id.btn_not_needed;
      AppCompatButton btnNotNeeded = rootView.findViewById(id);
      if (btnNotNeeded == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      MaterialButton btnReject = rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = rootView.findViewById(id);
      if (etComment == null) {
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

      id = R.id.img_status_toggle;
      ImageView imgStatusToggle = rootView.findViewById(id);
      if (imgStatusToggle == null) {
        break missingId;
      }

      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.linear_layout_stats;
      LinearLayout linearLayoutStats = rootView.findViewById(id);
      if (linearLayoutStats == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.margin;
      View margin = rootView.findViewById(id);
      if (margin == null) {
        break missingId;
      }

      id = R.id.rec_view_status_history;
      // The list is only located here; this class sets neither its adapter nor its layout manager.
      RecyclerView recViewStatusHistory = rootView.findViewById(id);
      if (recViewStatusHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_accepted_count;
      TextView tvAcceptedCount = rootView.findViewById(id);
      if (tvAcceptedCount == null) {
        break missingId;
      }

      id = R.id.tv_app_name_toolbar;
      LinearLayout tvAppNameToolbar = rootView.findViewById(id);
      if (tvAppNameToolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty_count;
      TextView tvEmptyCount = rootView.findViewById(id);
      if (tvEmptyCount == null) {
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

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_details_toolbar;
      TextView tvPlaceholderDetailsToolbar = rootView.findViewById(id);
      if (tvPlaceholderDetailsToolbar == null) {
        break missingId;
      }

      id = R.id.tv_rejected_count;
      TextView tvRejectedCount = rootView.findViewById(id);
      if (tvRejectedCount == null) {
        break missingId;
      }

      id = R.id.tv_write_your_comment;
      TextView tvWriteYourComment = rootView.findViewById(id);
      if (tvWriteYourComment == null) {
        break missingId;
      }

      id = R.id.view_background_dim;
      View viewBackgroundDim = rootView.findViewById(id);
      if (viewBackgroundDim == null) {
        break missingId;
      }

      id = R.id.view_file_divider;
      View viewFileDivider = rootView.findViewById(id);
      if (viewFileDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline;
      View viewGuideline = rootView.findViewById(id);
      if (viewGuideline == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; casting rootView throws ClassCastException if bind
      // was handed a root other than a LinearLayout.
      return new NewActivityFileDetailsBinding((LinearLayout) rootView, ablToolbarView2, barrier2,
          btnAccept, btnConfirmReject, btnNotNeeded, btnReject, etComment,
          fileContainerFileDetails, imgFileDetailsDownload, imgStatusToggle, imgTemplateIcon,
          linearLayoutStats, loadingView, margin, recViewStatusHistory, toolbar, tvAcceptedCount,
          tvAppNameToolbar, tvEmptyCount, tvFileDetailsExtension, tvFileDetailsFileName, tvName,
          tvPendingCount, tvPlaceholderDetailsToolbar, tvRejectedCount, tvWriteYourComment,
          viewBackgroundDim, viewFileDivider, viewGuideline);
    }
    // Converts the numeric id into its package:type/entry name, so the message identifies the view
    // in the layout; the exception is a NullPointerException even though nothing null was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
