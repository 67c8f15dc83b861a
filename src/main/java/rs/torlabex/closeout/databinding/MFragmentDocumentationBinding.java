/*
 * Binds the documentation screen layout: a LinearLayout root containing a SwipeRefreshLayout, two
 * ConstraintLayout sections, two RecyclerViews, an expand arrow, an empty-state image and message,
 * and a LoadingView. Both inflate overloads end in bind, and bind can also wrap a root inflated
 * elsewhere. bind walks the nine ids in field order and stops at the first one missing, so the
 * class never holds a partial set of views.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/** @noinspection ClassCanBeRecord*/
public final class MFragmentDocumentationBinding implements ViewBinding {
  /**
   * Private, and handed out through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView additionalDataExpandArrow;

  @NonNull
  public final ConstraintLayout constraintLayoutAdditionalData;

  @NonNull
  public final ConstraintLayout constraintLayoutDocuments;

  @NonNull
  public final ImageView imgNoDocumentation;

  /**
   * findViewById is generic. If loading_view exists but is some other View type, the assignment in
   * bind throws ClassCastException instead of taking the null branch.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView noDocumentsMessage;

  @NonNull
  public final RecyclerView rvAdditionalData;

  @NonNull
  public final RecyclerView rvDocuments;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private MFragmentDocumentationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView additionalDataExpandArrow,
      @NonNull ConstraintLayout constraintLayoutAdditionalData,
      @NonNull ConstraintLayout constraintLayoutDocuments, @NonNull ImageView imgNoDocumentation,
      @NonNull LoadingView loadingView, @NonNull TextView noDocumentsMessage,
      @NonNull RecyclerView rvAdditionalData, @NonNull RecyclerView rvDocuments,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.additionalDataExpandArrow = additionalDataExpandArrow;
    this.constraintLayoutAdditionalData = constraintLayoutAdditionalData;
    this.constraintLayoutDocuments = constraintLayoutDocuments;
    this.imgNoDocumentation = imgNoDocumentation;
    this.loadingView = loadingView;
    this.noDocumentsMessage = noDocumentsMessage;
    this.rvAdditionalData = rvAdditionalData;
    this.rvDocuments = rvDocuments;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentDocumentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only shapes the layout
    // parameters, and addView does the attaching. A null parent with attachToParent true throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.m_fragment_documentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MFragmentDocumentationBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break leaves it pointing at the view that failed. If
    // constraint_layout_documents is missing, for example, the message names it and the six
    // lookups after it never run.
    int id;
    missingId: {
      id = R.id.additional_data_expand_arrow;
      ImageView additionalDataExpandArrow = rootView.findViewById(id);
      if (additionalDataExpandArrow == null) {
        break missingId;
      }

      id = R.id.constraint_layout_additional_data;
      ConstraintLayout constraintLayoutAdditionalData = rootView.findViewById(id);
      if (constraintLayoutAdditionalData == null) {
        break missingId;
      }

      id = R.id.constraint_layout_documents;
      ConstraintLayout constraintLayoutDocuments = rootView.findViewById(id);
      if (constraintLayoutDocuments == null) {
        break missingId;
      }

      id = R.id.img_no_documentation;
      ImageView imgNoDocumentation = rootView.findViewById(id);
      if (imgNoDocumentation == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.no_documents_message;
      TextView noDocumentsMessage = rootView.findViewById(id);
      if (noDocumentsMessage == null) {
        break missingId;
      }

      id = R.id.rv_additional_data;
      RecyclerView rvAdditionalData = rootView.findViewById(id);
      if (rvAdditionalData == null) {
        break missingId;
      }

      id = R.id.rv_documents;
      RecyclerView rvDocuments = rootView.findViewById(id);
      if (rvDocuments == null) {
        break missingId;
      }

      // swipe_refresh is checked last. Its position in the tree does not matter, because
      // findViewById searches the whole subtree of rootView, including rootView itself.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MFragmentDocumentationBinding((LinearLayout) rootView, additionalDataExpandArrow,
          constraintLayoutAdditionalData, constraintLayoutDocuments, imgNoDocumentation, loadingView,
          noDocumentsMessage, rvAdditionalData, rvDocuments, swipeRefresh);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
