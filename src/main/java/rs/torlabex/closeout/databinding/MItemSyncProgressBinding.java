/*
 * Binds the m_item_sync_progress layout to typed fields: a ConstraintLayout root also exposed as
 * clItemSyncProgress, a circle row, two separators, an info container, a nested RecyclerView and
 * three texts. inflate builds the row and delegates to bind. bind checks eight children by id in
 * field order and throws, naming the first missing one, before any binding is created. The root is
 * never searched for, so it can appear in no error message.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class MItemSyncProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCircleRow;

  /**
   * Same object as rootView. bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout clItemSyncProgress;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final View itemLineSeparator2;

  @NonNull
  public final LinearLayout llInfoData;

  /**
   * bind only finds this nested list. Setting it up is left to whoever holds the binding.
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
   * Private, reached only after bind has confirmed every looked-up child, so all ten fields are
   * non-null.
   */
  private MItemSyncProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCircleRow, @NonNull ConstraintLayout clItemSyncProgress,
      @NonNull View itemLineSeparator, @NonNull View itemLineSeparator2,
      @NonNull LinearLayout llInfoData, @NonNull RecyclerView rvSyncPhotosGroupedBy,
      @NonNull TextView tvCircle, @NonNull TextView tvLocationName,
      @NonNull TextView tvPlaceholderName) {
    this.rootView = rootView;
    this.clCircleRow = clCircleRow;
    this.clItemSyncProgress = clItemSyncProgress;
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
  public static MItemSyncProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // The row stays detached, and its root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemSyncProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout parameters, and attaching is left to addView
    // so bind receives the row root.
    View root = inflater.inflate(R.layout.m_item_sync_progress, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemSyncProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the first child
    // that was not found.
    missingId: {
      id = R.id.cl_circle_row;
      // findViewById searches the whole subtree under rootView, so cl_circle_row need not be a
      // direct child.
      ConstraintLayout clCircleRow = rootView.findViewById(id);
      if (clCircleRow == null) {
        break missingId;
      }

      // The cast replaces a lookup for the root. A root that is not a ConstraintLayout fails with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout clItemSyncProgress = (ConstraintLayout) rootView;

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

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

      // The root is passed twice, as rootView and as clItemSyncProgress, and both fields refer to
      // the same object.
      return new MItemSyncProgressBinding((ConstraintLayout) rootView, clCircleRow,
          clItemSyncProgress, itemLineSeparator, itemLineSeparator2, llInfoData,
          rvSyncPhotosGroupedBy, tvCircle, tvLocationName, tvPlaceholderName);
    }
    // getResourceName renders the failed id as package:type/entry, which makes the layout mismatch
    // readable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
