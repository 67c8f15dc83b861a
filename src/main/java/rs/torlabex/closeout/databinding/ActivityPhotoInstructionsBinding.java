/*
 * Binds the activity_photo_instructions layout. Its LinearLayout root holds an app bar and
 * toolbar, a ConstraintLayout row, text views for a name and four counts, a LoadingView, and an
 * included block that is bound as its own PhotoInstructionsBinding. bind finds each child by id,
 * hands the included block's view to PhotoInstructionsBinding.bind, and builds the binding only
 * when every lookup succeeded. Otherwise it throws NullPointerException naming the first missing
 * id. As with the other bindings, inflate creates the root without attaching, may add it by hand,
 * then binds it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/**
 * One field is a nested binding rather than a view, so code reaches the included layout's views
 * through llPhotoInstructionsRoot and that binding's own fields.
 */
public final class ActivityPhotoInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablToolbarView3;

  @NonNull
  public final ConstraintLayout clItemTreeNode;

  @NonNull
  public final ImageView imgTemplateIcon;

  @NonNull
  public final Toolbar infoToolbar;

  @NonNull
  public final View itemLineSeparator;

  /**
   * Holds a PhotoInstructionsBinding built from the view found at ll_photo_instructions_root, not
   * the view itself.
   */
  @NonNull
  public final PhotoInstructionsBinding llPhotoInstructionsRoot;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout statusOfTreeNodes;

  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final TextView tvAcceptedCount;

  @NonNull
  public final TextView tvEmptyCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPendingCount;

  @NonNull
  public final TextView tvRejectedCount;

  private ActivityPhotoInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablToolbarView3, @NonNull ConstraintLayout clItemTreeNode,
      @NonNull ImageView imgTemplateIcon, @NonNull Toolbar infoToolbar,
      @NonNull View itemLineSeparator, @NonNull PhotoInstructionsBinding llPhotoInstructionsRoot,
      @NonNull LoadingView loadingView, @NonNull LinearLayout statusOfTreeNodes,
      @NonNull LinearLayout templateStatisticsData, @NonNull TextView tvAcceptedCount,
      @NonNull TextView tvEmptyCount, @NonNull TextView tvName, @NonNull TextView tvPendingCount,
      @NonNull TextView tvRejectedCount) {
    this.rootView = rootView;
    this.ablToolbarView3 = ablToolbarView3;
    this.clItemTreeNode = clItemTreeNode;
    this.imgTemplateIcon = imgTemplateIcon;
    this.infoToolbar = infoToolbar;
    this.itemLineSeparator = itemLineSeparator;
    this.llPhotoInstructionsRoot = llPhotoInstructionsRoot;
    this.loadingView = loadingView;
    this.statusOfTreeNodes = statusOfTreeNodes;
    this.templateStatisticsData = templateStatisticsData;
    this.tvAcceptedCount = tvAcceptedCount;
    this.tvEmptyCount = tvEmptyCount;
    this.tvName = tvName;
    this.tvPendingCount = tvPendingCount;
    this.tvRejectedCount = tvRejectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; with attachToParent true and a null parent,
    // addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_photo_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoInstructionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Fourteen ids are checked in order, and a null result breaks out with id naming that entry;
    // the nested bind call runs between them, right after ll_photo_instructions_root is found.
    missingId: {
      id = R.id.abl_toolbar_view3;
      AppBarLayout ablToolbarView3 = (AppBarLayout) rootView.findViewById(id);
      if (ablToolbarView3 == null) {
        break missingId;
      }

      id = R.id.cl_item_tree_node;
      ConstraintLayout clItemTreeNode = (ConstraintLayout) rootView.findViewById(id);
      if (clItemTreeNode == null) {
        break missingId;
      }

      id = R.id.img_template_icon;
      ImageView imgTemplateIcon = (ImageView) rootView.findViewById(id);
      if (imgTemplateIcon == null) {
        break missingId;
      }

      id = R.id.info_toolbar;
      Toolbar infoToolbar = (Toolbar) rootView.findViewById(id);
      if (infoToolbar == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      // item_line_separator is kept as plain View with no cast, so any view class there is
      // accepted.
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.ll_photo_instructions_root;
      // Only presence is checked here; the view is then passed to PhotoInstructionsBinding.bind
      // rather than cast, because the field holds a binding for the included layout.
      View llPhotoInstructionsRootView = rootView.findViewById(id);
      if (llPhotoInstructionsRootView == null) {
        break missingId;
      }
      // This runs before the later lookups such as loading_view, so if this call throws, that
      // exception comes from it and not from the missing-view message at the end of this method.
      PhotoInstructionsBinding llPhotoInstructionsRoot = PhotoInstructionsBinding.bind(llPhotoInstructionsRootView);

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // This id is camel-case, unlike the others, so the R.id constant must be spelled exactly
      // statusOfTreeNodes.
      id = R.id.statusOfTreeNodes;
      LinearLayout statusOfTreeNodes = (LinearLayout) rootView.findViewById(id);
      if (statusOfTreeNodes == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = (LinearLayout) rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      id = R.id.tv_accepted_count;
      TextView tvAcceptedCount = (TextView) rootView.findViewById(id);
      if (tvAcceptedCount == null) {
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

      id = R.id.tv_rejected_count;
      TextView tvRejectedCount = (TextView) rootView.findViewById(id);
      if (tvRejectedCount == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all fourteen lookups and the nested bind
      // succeeded.
      return new ActivityPhotoInstructionsBinding((LinearLayout) rootView, ablToolbarView3,
          clItemTreeNode, imgTemplateIcon, infoToolbar, itemLineSeparator, llPhotoInstructionsRoot,
          loadingView, statusOfTreeNodes, templateStatisticsData, tvAcceptedCount, tvEmptyCount,
          tvName, tvPendingCount, tvRejectedCount);
    }
    // id holds the value from the last assignment before the break, so the message names the first
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
