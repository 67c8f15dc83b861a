/*
 * Binds the m_item_project_document row, a ConstraintLayout holding a download ImageView, a
 * separator view and two TextViews, to typed fields. inflate creates the row and passes it to
 * bind, which looks up the four children by id and throws, naming the first missing one, before
 * the constructor runs. The root is stored twice, as rootView and as rlItemProjectDocument, and
 * that second field needs no lookup.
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

public final class MItemProjectDocumentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadProjectDocumentBtn;

  @NonNull
  public final View itemLineSeparator;

  @NonNull
  public final TextView mimeType;

  @NonNull
  public final TextView projectDocumentName;

  /**
   * Refers to the same object as rootView. bind assigns it from the root itself, not from a
   * findViewById search.
   */
  @NonNull
  public final ConstraintLayout rlItemProjectDocument;

  private MItemProjectDocumentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadProjectDocumentBtn, @NonNull View itemLineSeparator,
      @NonNull TextView mimeType, @NonNull TextView projectDocumentName,
      @NonNull ConstraintLayout rlItemProjectDocument) {
    this.rootView = rootView;
    this.downloadProjectDocumentBtn = downloadProjectDocumentBtn;
    this.itemLineSeparator = itemLineSeparator;
    this.mimeType = mimeType;
    this.projectDocumentName = projectDocumentName;
    this.rlItemProjectDocument = rlItemProjectDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MItemProjectDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MItemProjectDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the row root, and the parent only shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.m_item_project_document, parent, false);
    // A null parent with attachToParent true fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MItemProjectDocumentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The four lookups run in field order, and the first null one decides which id appears in
      // the exception.
      id = R.id.download_project_document_btn;
      ImageView downloadProjectDocumentBtn = rootView.findViewById(id);
      if (downloadProjectDocumentBtn == null) {
        break missingId;
      }

      id = R.id.item_line_separator;
      View itemLineSeparator = rootView.findViewById(id);
      if (itemLineSeparator == null) {
        break missingId;
      }

      id = R.id.mimeType;
      TextView mimeType = rootView.findViewById(id);
      if (mimeType == null) {
        break missingId;
      }

      id = R.id.projectDocumentName;
      TextView projectDocumentName = rootView.findViewById(id);
      if (projectDocumentName == null) {
        break missingId;
      }

      // No search and no null check happen here. The cast requires the layout root to be a
      // ConstraintLayout and raises ClassCastException otherwise.
      ConstraintLayout rlItemProjectDocument = (ConstraintLayout) rootView;

      return new MItemProjectDocumentBinding((ConstraintLayout) rootView,
          downloadProjectDocumentBtn, itemLineSeparator, mimeType, projectDocumentName,
          rlItemProjectDocument);
    }
    // Only one of the four looked-up ids can reach this line, since the root is never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
