/*
 * Binds the user-document row layout, exposing a download icon, a separator line, two text fields
 * and the root itself under a second name. inflate produces the root view and bind looks up each
 * child by id. bind builds the binding only when all children are present and otherwise throws
 * with the missing id's resource name.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

@SuppressWarnings("all")
public final class MItemUserDocumentBinding implements ViewBinding {
  /**
   * Same object as rlItemProjectDocument, because bind passes the root in both positions.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView imgDownload;

  @NonNull public final View itemLineSeparator;

  @NonNull public final ConstraintLayout rlItemProjectDocument;

  @NonNull public final TextView tvDocumentName;

  @NonNull public final TextView tvDocumentType;

  private MItemUserDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgDownload, @NonNull View itemLineSeparator,
      @NonNull ConstraintLayout rlItemProjectDocument, @NonNull TextView tvDocumentName,
      @NonNull TextView tvDocumentType) {
    this.rootView = rootView;
    this.imgDownload = imgDownload;
    this.itemLineSeparator = itemLineSeparator;
    this.rlItemProjectDocument = rlItemProjectDocument;
    this.tvDocumentName = tvDocumentName;
    this.tvDocumentType = tvDocumentType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemUserDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemUserDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. addView below attaches it when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_user_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemUserDocumentBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still set to that child, so the message names the
    // first absent view in this order.
    missingId: {
      id = R.id.img_download;
      ImageView imgDownload = rootView.findViewById(id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of findViewById, so it has no null check and no id
      // is recorded. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rlItemProjectDocument = (ConstraintLayout) rootView;

      id = R.id.tv_document_name;
      TextView tvDocumentName = rootView.findViewById(id);
      if (tvDocumentName == null) {
        break missingId;
      }

      id = R.id.tv_document_type;
      TextView tvDocumentType = rootView.findViewById(id);
      if (tvDocumentType == null) {
        break missingId;
      }

      return new MItemUserDocumentBinding((ConstraintLayout) rootView, imgDownload,
          itemLineSeparator, rlItemProjectDocument, tvDocumentName, tvDocumentType);
    }
    // Reached only through a break, with id set to the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
