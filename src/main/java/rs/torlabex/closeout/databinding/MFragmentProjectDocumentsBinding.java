/*
 * Binds the project documents layout: a ConstraintLayout root holding a NestedScrollView, a
 * RecyclerView, an empty-state image, a message TextView and a LoadingView. inflate creates the
 * tree and calls bind. bind looks up the five children in order and wraps them only when all
 * exist.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/** @noinspection ClassCanBeRecord*/
public final class MFragmentProjectDocumentsBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgNoDocumentation;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Found through the camelCase id nestedScrollView, while its neighbours use snake_case ids. bind
   * must use each id exactly as it appears in the layout.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView projectDocumentsMessage;

  /**
   * Looked up independently of nestedScrollView. bind does not check whether it is nested inside
   * it.
   */
  @NonNull
  public final RecyclerView rvProjectDocumentsInfo;

  private MFragmentProjectDocumentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgNoDocumentation, @NonNull LoadingView loadingView,
      @NonNull NestedScrollView nestedScrollView, @NonNull TextView projectDocumentsMessage,
      @NonNull RecyclerView rvProjectDocumentsInfo) {
    this.rootView = rootView;
    this.imgNoDocumentation = imgNoDocumentation;
    this.loadingView = loadingView;
    this.nestedScrollView = nestedScrollView;
    this.projectDocumentsMessage = projectDocumentsMessage;
    this.rvProjectDocumentsInfo = rvProjectDocumentsInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFragmentProjectDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no container layout parameters because no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentProjectDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attaching stays under the caller's control through addView. A null
    // parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.m_fragment_project_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MFragmentProjectDocumentsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If nestedScrollView is missing, for example, the message
    // names it and the two later lookups are skipped.
    int id;
    missingId: {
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.project_documents_message;
      TextView projectDocumentsMessage = rootView.findViewById(id);
      if (projectDocumentsMessage == null) {
        break missingId;
      }

      id = R.id.rv_project_documents_info;
      RecyclerView rvProjectDocumentsInfo = rootView.findViewById(id);
      if (rvProjectDocumentsInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new MFragmentProjectDocumentsBinding((ConstraintLayout) rootView, imgNoDocumentation,
          loadingView, nestedScrollView, projectDocumentsMessage, rvProjectDocumentsInfo);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
