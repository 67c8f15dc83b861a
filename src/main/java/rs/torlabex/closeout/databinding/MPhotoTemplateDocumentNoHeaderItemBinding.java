/*
 * Binds the m_photo_template_document_no_header_item layout to typed fields. inflate builds the
 * view tree and hands the root to bind. bind checks five child ids in order, then casts the root
 * to a ConstraintLayout for the private constructor. A missing view ends binding with a
 * NullPointerException naming the first absent id. Each field is final and set once.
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

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class MPhotoTemplateDocumentNoHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final TextView maxNoTv;

  @NonNull
  public final TextView minNoTv;

  @NonNull
  public final ImageView nodePhoto;

  @NonNull
  public final LinearLayout templateStatisticsData;

  /**
   * Arguments are stored exactly as bind passes them, after every null check has passed.
   */
  private MPhotoTemplateDocumentNoHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llTemplateParcentCompleted, @NonNull TextView maxNoTv,
      @NonNull TextView minNoTv, @NonNull ImageView nodePhoto,
      @NonNull LinearLayout templateStatisticsData) {
    this.rootView = rootView;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.maxNoTv = maxNoTv;
    this.minNoTv = minNoTv;
    this.nodePhoto = nodePhoto;
    this.templateStatisticsData = templateStatisticsData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is returned detached, with no parent layout
   * parameters.
   */
  @NonNull
  public static MPhotoTemplateDocumentNoHeaderItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static MPhotoTemplateDocumentNoHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false returns the layout root itself; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.m_photo_template_document_no_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root type is checked only by the cast at the end, so missing ids are reported before a
   * wrong root type.
   */
  @NonNull
  public static MPhotoTemplateDocumentNoHeaderItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first; a break leaves this block for the throw below, carrying that id.
    missingId: {
      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.maxNo_tv;
      // If this id belongs to a view that is not a TextView, the assignment throws
      // ClassCastException rather than failing the null check.
      TextView maxNoTv = rootView.findViewById(id);
      if (maxNoTv == null) {
        break missingId;
      }

      id = R.id.minNo_tv;
      TextView minNoTv = rootView.findViewById(id);
      if (minNoTv == null) {
        break missingId;
      }

      id = R.id.nodePhoto;
      ImageView nodePhoto = rootView.findViewById(id);
      if (nodePhoto == null) {
        break missingId;
      }

      id = R.id.template_statistics_data;
      LinearLayout templateStatisticsData = rootView.findViewById(id);
      if (templateStatisticsData == null) {
        break missingId;
      }

      return new MPhotoTemplateDocumentNoHeaderItemBinding((ConstraintLayout) rootView,
          llTemplateParcentCompleted, maxNoTv, minNoTv, nodePhoto, templateStatisticsData);
    }
    // Reached only by a break. With maxNo_tv present and minNo_tv absent, id holds minNo_tv's id,
    // and its resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
