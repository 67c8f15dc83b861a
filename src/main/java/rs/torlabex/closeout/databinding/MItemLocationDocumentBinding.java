/*
 * Binds the m_item_location_document layout to final public fields: a download image, a separator,
 * and two text views for a name and a MIME type. The root ConstraintLayout is exposed both through
 * getRoot and as rlItemProjectDocument. inflate builds the layout and passes its root to bind.
 * bind resolves the four children by id and returns the binding, or throws a NullPointerException
 * naming the first child it could not find.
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

public final class MItemLocationDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadLocationDocumentBtn;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final TextView locationDocumentName;

  @NonNull
  public final TextView mimeType;

  /**
   * Filled by bind with the root view itself, so it is the same object as rootView and needs no id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rlItemProjectDocument;

  private MItemLocationDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadLocationDocumentBtn, @NonNull View itemLineSeparator,
      @NonNull TextView locationDocumentName, @NonNull TextView mimeType,
      @NonNull ConstraintLayout rlItemProjectDocument) {
    this.rootView = rootView;
    this.downloadLocationDocumentBtn = downloadLocationDocumentBtn;
    this.itemLineSeparator = itemLineSeparator;
    this.locationDocumentName = locationDocumentName;
    this.mimeType = mimeType;
    this.rlItemProjectDocument = rlItemProjectDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemLocationDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemLocationDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added, so the returned root is the layout's own top
    // view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.m_item_location_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemLocationDocumentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // The four lookups run in field order. A null result breaks to the throw with id holding that
    // view's id, so a missing mimeType is reported only when the three before it were found.
    missingId: {
      id = R.id.download_location_document_btn;
      ImageView downloadLocationDocumentBtn = rootView.findViewById(id);
      if (downloadLocationDocumentBtn == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.locationDocumentName;
      TextView locationDocumentName = rootView.findViewById(id);
      if (locationDocumentName == null) {
        break missingId;
      }

      id = R.id.mimeType;
      TextView mimeType = rootView.findViewById(id);
      if (mimeType == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the root is a ConstraintLayout; no break is
      // possible here.
      ConstraintLayout rlItemProjectDocument = (ConstraintLayout) rootView;

      return new MItemLocationDocumentBinding((ConstraintLayout) rootView,
          downloadLocationDocumentBtn, itemLineSeparator, locationDocumentName, mimeType,
          rlItemProjectDocument);
    }
    // The message carries the full resource name rather than the raw int, for example the entry
    // for mimeType when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
