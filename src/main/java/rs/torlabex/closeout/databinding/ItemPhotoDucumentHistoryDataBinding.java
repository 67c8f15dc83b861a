/*
 * Wraps one inflated item_photo_ducument_history_data layout and exposes its child views as
 * non-null fields: four TextViews for comment, date, name and status, and one ImageView for the
 * photo. Callers either call inflate, which inflates the layout and passes its root to bind, or
 * call bind on a view they already have. bind looks up each child by id in a fixed order and
 * builds the object only when every lookup succeeds. Otherwise it throws, naming the first id it
 * could not find. The fields are final, so a binding keeps the views found when it was built.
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
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class ItemPhotoDucumentHistoryDataBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot. bind casts the view it is given to LinearLayout,
   * so binding a view of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView historyPhotoDocumentComment;

  @NonNull
  public final TextView historyPhotoDocumentDate;

  @NonNull
  public final TextView historyPhotoDocumentFirstlastName;

  @NonNull
  public final ImageView historyPhotoDocumentPhoto;

  @NonNull
  public final TextView historyPhotoDocumentStatus;

  private ItemPhotoDucumentHistoryDataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView historyPhotoDocumentComment, @NonNull TextView historyPhotoDocumentDate,
      @NonNull TextView historyPhotoDocumentFirstlastName, @NonNull ImageView historyPhotoDocumentPhoto,
      @NonNull TextView historyPhotoDocumentStatus) {
    this.rootView = rootView;
    this.historyPhotoDocumentComment = historyPhotoDocumentComment;
    this.historyPhotoDocumentDate = historyPhotoDocumentDate;
    this.historyPhotoDocumentFirstlastName = historyPhotoDocumentFirstlastName;
    this.historyPhotoDocumentPhoto = historyPhotoDocumentPhoto;
    this.historyPhotoDocumentStatus = historyPhotoDocumentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDucumentHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDucumentHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent, which is the view bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_photo_ducument_history_data, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDucumentHistoryDataBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.historyPhotoDocumentComment;
      TextView historyPhotoDocumentComment = (TextView) rootView.findViewById(id);
      if (historyPhotoDocumentComment == null) {
        break missingId;
      }

      id = R.id.historyPhotoDocumentDate;
      TextView historyPhotoDocumentDate = (TextView) rootView.findViewById(id);
      if (historyPhotoDocumentDate == null) {
        break missingId;
      }

      id = R.id.historyPhotoDocumentFirstlastName;
      TextView historyPhotoDocumentFirstlastName = (TextView) rootView.findViewById(id);
      if (historyPhotoDocumentFirstlastName == null) {
        break missingId;
      }

      id = R.id.historyPhotoDocumentPhoto;
      ImageView historyPhotoDocumentPhoto = (ImageView) rootView.findViewById(id);
      if (historyPhotoDocumentPhoto == null) {
        break missingId;
      }

      id = R.id.historyPhotoDocumentStatus;
      TextView historyPhotoDocumentStatus = (TextView) rootView.findViewById(id);
      if (historyPhotoDocumentStatus == null) {
        break missingId;
      }

      return new ItemPhotoDucumentHistoryDataBinding((LinearLayout) rootView,
          historyPhotoDocumentComment, historyPhotoDocumentDate,
          historyPhotoDocumentFirstlastName, historyPhotoDocumentPhoto,
          historyPhotoDocumentStatus);
    }
    // For example, if only the date view is absent, id still equals R.id.historyPhotoDocumentDate
    // here, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
