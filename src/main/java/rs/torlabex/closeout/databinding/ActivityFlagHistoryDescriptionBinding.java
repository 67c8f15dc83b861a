/*
 * Connects the flag history description screen's layout to typed fields, including a nested
 * binding for the status block. inflate expands the layout and passes its root to bind. bind
 * checks each required id in turn, throws a NullPointerException naming the first one missing, and
 * otherwise builds the instance. The view under R.id.status is passed to
 * ItemPlaceholderStatusHistoryBinding.bind, so this binding holds that nested object rather than
 * the raw view.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityFlagHistoryDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final FrameLayout containerStatus;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Nested binding over the view found under R.id.status; its fields come from that subtree, not
   * from this screen's root.
   */
  @NonNull
  public final ItemPlaceholderStatusHistoryBinding status;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every view has been found. tvComment and tvTitle share a type, so
   * swapping them would compile; the argument order must match this list.
   */
  private ActivityFlagHistoryDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull AppCompatButton btnClose,
      @NonNull FrameLayout containerStatus, @NonNull LoadingView loadingView,
      @NonNull ItemPlaceholderStatusHistoryBinding status, @NonNull Toolbar toolbar,
      @NonNull TextView tvComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.btnClose = btnClose;
    this.containerStatus = containerStatus;
    this.loadingView = loadingView;
    this.status = status;
    this.toolbar = toolbar;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlagHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlagHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching happens in the addView call below when
    // requested, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flag_history_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlagHistoryDescriptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    missingId: {
      id = R.id.abl_toolbar_view2;
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.container_status;
      FrameLayout containerStatus = rootView.findViewById(id);
      if (containerStatus == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status;
      // Looked up as a plain View, because only the nested binding reads its contents.
      View status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method at once. It skips the lookups
      // that follow and the missingId message below.
      ItemPlaceholderStatusHistoryBinding statusBinding =
          ItemPlaceholderStatusHistoryBinding.bind(status);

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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityFlagHistoryDescriptionBinding((LinearLayout) rootView, ablToolbarView2,
          btnClose, containerStatus, loadingView, statusBinding, toolbar, tvComment, tvTitle);
    }
    // id still holds the value assigned just before the break, so the message names the view that
    // was not found. For example, a missing tv_title reports R.id.tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
