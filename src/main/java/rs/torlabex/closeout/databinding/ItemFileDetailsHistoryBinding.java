/*
 * Binds the item_file_details_history layout, a LinearLayout row that holds a status image, two
 * text views and two nested containers. inflate inflates the layout and passes the root to bind.
 * bind finds all five children by id in turn, builds the binding through the private constructor,
 * or throws naming the first child it could not find. Fields are public and final, so callers read
 * views directly but cannot swap them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class ItemFileDetailsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFileDetailsHistoryStatus;

  /**
   * Its id is ll_template_parcent_completed, and the lookup in bind uses that exact name, so
   * renaming either side alone breaks binding.
   */
  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  /**
   * Kept as LinearLayout; findViewById's generic return makes the assignment compile, but a
   * different widget type there would fail at run time with ClassCastException.
   */
  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final TextView tvFileDetailsHistoryCommenter;

  @NonNull
  public final TextView tvFileDetailsHistoryTimestamp;

  private ItemFileDetailsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFileDetailsHistoryStatus,
      @NonNull ConstraintLayout llTemplateParcentCompleted,
      @NonNull LinearLayout templateStatisticsData,
      @NonNull TextView tvFileDetailsHistoryCommenter,
      @NonNull TextView tvFileDetailsHistoryTimestamp) {
    this.rootView = rootView;
    this.imgFileDetailsHistoryStatus = imgFileDetailsHistoryStatus;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.templateStatisticsData = templateStatisticsData;
    this.tvFileDetailsHistoryCommenter = tvFileDetailsHistoryCommenter;
    this.tvFileDetailsHistoryTimestamp = tvFileDetailsHistoryTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the result is always this layout's root.
    // The manual addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_file_details_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileDetailsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by name.
    int id;
    // All five ids are checked even though the root is a LinearLayout; the root is never looked up
    // by id.
    missingId: {
      id = R.id.img_file_details_history_status;
      ImageView imgFileDetailsHistoryStatus = rootView.findViewById(id);
      if (imgFileDetailsHistoryStatus == null) {
        break missingId;
      }

      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      id = R.id.tv_file_details_history_commenter;
      TextView tvFileDetailsHistoryCommenter = rootView.findViewById(id);
      if (tvFileDetailsHistoryCommenter == null) {
        break missingId;
      }

      id = R.id.tv_file_details_history_timestamp;
      TextView tvFileDetailsHistoryTimestamp = rootView.findViewById(id);
      if (tvFileDetailsHistoryTimestamp == null) {
        break missingId;
      }

      // The root is cast here, after every child lookup has passed, so a wrong root type surfaces
      // as ClassCastException rather than a missing-view error.
      return new ItemFileDetailsHistoryBinding((LinearLayout) rootView,
          imgFileDetailsHistoryStatus, llTemplateParcentCompleted, templateStatisticsData,
          tvFileDetailsHistoryCommenter, tvFileDetailsHistoryTimestamp);
    }
    // id still holds the failed lookup. A missing tv_file_details_history_commenter, the fourth
    // lookup, produces the message plus that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
