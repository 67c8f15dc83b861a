/*
 * Connects the flag history screen's layout to typed fields, so callers reach each view through a
 * field instead of looking it up again. The inflate overloads expand the layout resource and pass
 * its root to bind. bind looks up each of the fifteen required children by id and throws a
 * NullPointerException naming the first one it cannot find; otherwise it builds one instance. The
 * root must be a LinearLayout, because bind casts it to that type. All fields are final and set
 * once in the private constructor, so a binding keeps referring to the views that existed when
 * bind ran.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class ActivityFlagHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView2;

  /**
   * A ConstraintLayout Barrier is a positioning helper that shows no content, yet bind still
   * requires it like any visible view.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final LinearLayout linearLayoutStats;

  /**
   * Like every public field here, this is non-null once bind has returned, because bind throws
   * instead of storing a missing view.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final LinearLayout tvAppNameToolbar;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRejectedCount;

  @NonNull
  public final TextView tvToolbar;

  /**
   * Only bind calls this, after every lookup has succeeded. Many parameters share the TextView
   * type, so swapping two arguments would still compile; the argument order in bind must match
   * this list exactly.
   */
  private ActivityFlagHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView2, @NonNull Barrier barrier1,
      @NonNull AppCompatButton btnClose, @NonNull ImageView imgTemplateIcon,
      @NonNull LinearLayout linearLayoutStats, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recHistory, @NonNull Toolbar toolbar,
      @NonNull TextView tvAcceptedCount, @NonNull LinearLayout tvAppNameToolbar,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvName, @NonNull TextView tvPendingCount,
      @NonNull TextView tvRejectedCount, @NonNull TextView tvToolbar) {
    this.rootView = rootView;
    this.ablToolbarView2 = ablToolbarView2;
    this.barrier1 = barrier1;
    this.btnClose = btnClose;
    this.imgTemplateIcon = imgTemplateIcon;
    this.linearLayoutStats = linearLayoutStats;
    this.loadingView = loadingView;
    this.recHistory = recHistory;
    this.toolbar = toolbar;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvAppNameToolbar = tvAppNameToolbar;
    this.tvEmptyCount = tvEmptyCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvRejectedCount = tvRejectedCount;
    this.tvToolbar = tvToolbar;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view inflate produced when the
   * binding came from inflate.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is not attached to anything, so the caller must add it, for example by passing
   * getRoot() to setContentView.
   */
  @NonNull
  public static ActivityFlagHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static ActivityFlagHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater give the root LayoutParams that suit
    // parent. Whether the root is really attached is decided by the addView call below.
    View root = inflater.inflate(R.layout.activity_flag_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all fifteen ids, whether it came from inflate or not.
   * findViewById searches the given view and all its descendants.
   */
  @NonNull
  public static ActivityFlagHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception below.
    int id;
    // Each break skips the return and falls through to the exception code, with id still holding
    // the lookup that failed. For example, if btn_close is absent, id was last set to
    // R.id.btn_close, so the message names that resource.
    missingId: {
      // id is assigned before each lookup. A lookup placed above its own assignment would report
      // the previous id instead.
      id = R.id.abl_toolbar_view2;
      // findViewById takes its return type from this variable, so a view of another class under
      // this id throws ClassCastException rather than reaching the break.
      AppBarLayout ablToolbarView2 = rootView.findViewById(id);
      if (ablToolbarView2 == null) {
        break missingId;
      }

      id = R.id.barrier1;
      Barrier barrier1 = rootView.findViewById(id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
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

      id = R.id.rec_history;
      RecyclerView recHistory = rootView.findViewById(id);
      if (recHistory == null) {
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

      id = R.id.tv_rejected_count;
      TextView tvRejectedCount = rootView.findViewById(id);
      if (tvRejectedCount == null) {
        break missingId;
      }

      id = R.id.tv_toolbar;
      TextView tvToolbar = rootView.findViewById(id);
      if (tvToolbar == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, even though every
      // child was found.
      return new ActivityFlagHistoryBinding((LinearLayout) rootView, ablToolbarView2, barrier1,
          btnClose, imgTemplateIcon, linearLayoutStats, loadingView, recHistory, toolbar,
          tvAcceptedCount, tvAppNameToolbar, tvEmptyCount, tvName, tvPendingCount, tvRejectedCount,
          tvToolbar);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
