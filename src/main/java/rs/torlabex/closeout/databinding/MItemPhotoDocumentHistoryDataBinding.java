/*
 * Binds the five child views of the m_item_photo_document_history_data layout to final public
 * fields: two text views, a status image, a LinearLayout and a nested ConstraintLayout. inflate
 * builds the layout and passes the root to bind. bind looks up each child by id and returns the
 * binding, or throws a NullPointerException naming the first absent child. Unlike some sibling
 * bindings, no field here aliases the root; getRoot is the only way to reach it.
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

public final class MItemPhotoDocumentHistoryDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commenterAndComment;

  /**
   * Found by id, so it is normally a descendant distinct from rootView. findViewById also tests
   * the view it is called on, so it would equal the root only if the root carried
   * ll_template_parcent_completed.
   */
  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final TextView timestampInfo;

  private MItemPhotoDocumentHistoryDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commenterAndComment, @NonNull ConstraintLayout llTemplateParcentCompleted,
      @NonNull ImageView statusImage, @NonNull LinearLayout templateStatisticsData,
      @NonNull TextView timestampInfo) {
    this.rootView = rootView;
    this.commenterAndComment = commenterAndComment;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.statusImage = statusImage;
    this.templateStatisticsData = templateStatisticsData;
    this.timestampInfo = timestampInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemPhotoDocumentHistoryDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemPhotoDocumentHistoryDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so root stays the layout's top view; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_photo_document_history_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemPhotoDocumentHistoryDataBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order and the first null breaks out with id set to that view. If
    // status_image is missing, for example, the two earlier lookups have succeeded and the last
    // two never run.
    missingId: {
      id = R.id.commenter_and_comment;
      TextView commenterAndComment = rootView.findViewById(id);
      if (commenterAndComment == null) {
        break missingId;
      }

      id = R.id.ll_template_parcent_completed;
      // Declared as ConstraintLayout, so the assignment throws ClassCastException if the view with
      // this id is another layout type.
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.status_image;
      ImageView statusImage = rootView.findViewById(id);
      if (statusImage == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      id = R.id.timestamp_info;
      TextView timestampInfo = rootView.findViewById(id);
      if (timestampInfo == null) {
        break missingId;
      }

      // All five lookups succeeded, so the constructor receives no null; the root must still be a
      // ConstraintLayout for this cast.
      return new MItemPhotoDocumentHistoryDataBinding((ConstraintLayout) rootView,
          commenterAndComment, llTemplateParcentCompleted, statusImage, templateStatisticsData,
          timestampInfo);
    }
    // getResourceName maps the failing id to its package:type/entry name, which becomes the
    // message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
