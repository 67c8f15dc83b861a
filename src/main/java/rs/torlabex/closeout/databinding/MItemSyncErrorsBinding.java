/*
 * Binds the m_item_sync_errors layout to typed fields: a ConstraintLayout root that is also
 * exposed as clItemSyncProgress, a circle row, a checkbox icon, two separators, an info container,
 * a RecyclerView and three texts. Instances come only through bind, called directly or via
 * inflate, and bind checks all nine looked-up children before calling the private constructor.
 * Apart from imgCheckbox, the fields and their lookup order match MItemSyncProgressBinding, so
 * code written against the shared field names reads the same in both.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemSyncErrorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCircleRow;

  /**
   * Same object as rootView. The field name matches MItemSyncProgressBinding even though this
   * binding inflates m_item_sync_errors.
   */
  @NonNull
  public final ConstraintLayout clItemSyncProgress;

  @NonNull
  public final ImageView imgCheckbox;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final View itemLineSeparator2;

  @NonNull
  public final LinearLayout llInfoData;

  /**
   * bind only locates this nested list. The row's owner uses the reference to configure and fill
   * it.
   */
  @NonNull
  public final RecyclerView rvSyncPhotosGroupedBy;

  @NonNull
  public final TextView tvCircle;

  @NonNull
  public final TextView tvLocationName;

  @NonNull
  public final TextView tvPlaceholderName;

  /**
   * Private, so every instance comes from bind with all eleven references already confirmed
   * non-null.
   */
  private MItemSyncErrorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCircleRow, @NonNull ConstraintLayout clItemSyncProgress,
      @NonNull ImageView imgCheckbox, @NonNull View itemLineSeparator,
      @NonNull View itemLineSeparator2, @NonNull LinearLayout llInfoData,
      @NonNull RecyclerView rvSyncPhotosGroupedBy, @NonNull TextView tvCircle,
      @NonNull TextView tvLocationName, @NonNull TextView tvPlaceholderName) {
    this.rootView = rootView;
    this.clCircleRow = clCircleRow;
    this.clItemSyncProgress = clItemSyncProgress;
    this.imgCheckbox = imgCheckbox;
    this.itemLineSeparator = itemLineSeparator;
    this.itemLineSeparator2 = itemLineSeparator2;
    this.llInfoData = llInfoData;
    this.rvSyncPhotosGroupedBy = rvSyncPhotosGroupedBy;
    this.tvCircle = tvCircle;
    this.tvLocationName = tvLocationName;
    this.tvPlaceholderName = tvPlaceholderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemSyncErrorsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, where the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemSyncErrorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters. Attachment is done separately so bind
    // always gets the row root.
    View root = inflater.inflate(R.layout.m_item_sync_errors, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemSyncErrorsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Checks run in field order, so when several children are absent only the earliest one is
    // reported.
    missingId: {
      id = R.id.cl_circle_row;
      ConstraintLayout clCircleRow = rootView.findViewById(id);
      if (clCircleRow == null) {
        break missingId;
      }

      // No lookup happens here, because the root doubles as this field. The cast is the only
      // check, and a non-ConstraintLayout root raises ClassCastException.
      ConstraintLayout clItemSyncProgress = (ConstraintLayout) rootView;

      // This lookup is the one this layout has beyond the sync progress row, and its absence is
      // reported like any other.
      id = R.id.img_checkbox;
      ImageView imgCheckbox = rootView.findViewById(id);
      if (imgCheckbox == null) {
        break missingId;
      }

      // item_line_separator is also looked up by other bindings such as MItemQuestionBinding. The
      // search stays inside this rootView.
      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      // A distinct id from item_line_separator, so both separators must exist independently.
      id = R.id.item_line_separator2;
      View itemLineSeparator2 = rootView.findViewById(id);
      if (itemLineSeparator2 == null) {
        break missingId;
      }

      id = R.id.ll_info_data;
      LinearLayout llInfoData = rootView.findViewById(id);
      if (llInfoData == null) {
        break missingId;
      }

      id = R.id.rv_sync_photos_grouped_by;
      RecyclerView rvSyncPhotosGroupedBy = rootView.findViewById(id);
      if (rvSyncPhotosGroupedBy == null) {
        break missingId;
      }

      id = R.id.tv_circle;
      TextView tvCircle = rootView.findViewById(id);
      if (tvCircle == null) {
        break missingId;
      }

      id = R.id.tv_location_name;
      TextView tvLocationName = rootView.findViewById(id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tv_placeholder_name;
      TextView tvPlaceholderName = rootView.findViewById(id);
      if (tvPlaceholderName == null) {
        break missingId;
      }

      return new MItemSyncErrorsBinding((ConstraintLayout) rootView, clCircleRow, clItemSyncProgress,
          imgCheckbox, itemLineSeparator, itemLineSeparator2, llInfoData, rvSyncPhotosGroupedBy,
          tvCircle, tvLocationName, tvPlaceholderName);
    }
    // The message carries the resource name of the first failed lookup, not of the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
