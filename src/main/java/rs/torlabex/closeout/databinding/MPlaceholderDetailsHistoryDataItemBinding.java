/*
 * Binds the m_placeholder_details_history_data_item layout. inflate creates the view tree and
 * passes its root to bind. bind looks up five child views by id and stores them, with the root
 * cast to a ConstraintLayout, through the private constructor. If any lookup finds nothing,
 * binding stops with a NullPointerException naming the first missing id in lookup order. All
 * fields are final and set once.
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
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class MPlaceholderDetailsHistoryDataItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llTemplateParcentCompleted;

  @NonNull
  public final TextView placeholderDetailsHistoryCommenter;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final LinearLayout templateStatisticsData;

  @NonNull
  public final TextView timestampInfo;

  /**
   * Fields are assigned in the order bind passes them, once every lookup has returned a view.
   */
  private MPlaceholderDetailsHistoryDataItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llTemplateParcentCompleted,
      @NonNull TextView placeholderDetailsHistoryCommenter, @NonNull ImageView statusImage,
      @NonNull LinearLayout templateStatisticsData, @NonNull TextView timestampInfo) {
    this.rootView = rootView;
    this.llTemplateParcentCompleted = llTemplateParcentCompleted;
    this.placeholderDetailsHistoryCommenter = placeholderDetailsHistoryCommenter;
    this.statusImage = statusImage;
    this.templateStatisticsData = templateStatisticsData;
    this.timestampInfo = timestampInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the root is returned detached.
   */
  @NonNull
  public static MPlaceholderDetailsHistoryDataItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called.
   */
  @NonNull
  public static MPlaceholderDetailsHistoryDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; a non-null parent still provides
    // layout parameters for it.
    View root = inflater.inflate(R.layout.m_placeholder_details_history_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast at the end throws ClassCastException for another
   * type, and only after every id has been found.
   */
  @NonNull
  public static MPlaceholderDetailsHistoryDataItemBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // Each lookup assigns id before searching; a break jumps to the throw below with that id.
    missingId: {
      id = R.id.ll_template_parcent_completed;
      ConstraintLayout llTemplateParcentCompleted = rootView.findViewById(id);
      if (llTemplateParcentCompleted == null) {
        break missingId;
      }

      id = R.id.placeholder_details_history_commenter;
      TextView placeholderDetailsHistoryCommenter = rootView.findViewById(id);
      if (placeholderDetailsHistoryCommenter == null) {
        break missingId;
      }

      id = R.id.status_image;
      // A view under status_image that is not an ImageView makes this assignment throw
      // ClassCastException rather than take the null path.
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

      return new MPlaceholderDetailsHistoryDataItemBinding((ConstraintLayout) rootView,
          llTemplateParcentCompleted, placeholderDetailsHistoryCommenter, statusImage,
          templateStatisticsData, timestampInfo);
    }
    // Reached only through a break. If only timestamp_info is missing, the four earlier checks
    // pass, id holds timestamp_info's id, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
