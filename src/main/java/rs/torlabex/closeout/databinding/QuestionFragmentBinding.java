/*
 * Binds the question_fragment layout, whose SwipeRefreshLayout root is also exposed as
 * swipeRefreshQuestionFragment, to typed fields for the edit and submit buttons, a loading view, a
 * question container and the question and choice-hint texts. inflate builds the tree and passes it
 * to bind; bind also accepts a tree inflated elsewhere. bind looks up each child once and either
 * returns a binding with every field set or throws with the resource name of the first missing id.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class QuestionFragmentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton btnEdit;

  /**
   * A project-specific LoadingView, found by the same loading_view id used in other layouts; each
   * binding resolves it within its own tree only.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * A LinearLayout container found by the id question.
   */
  @NonNull
  public final LinearLayout question;

  @NonNull
  public final MaterialTextView questionChoiceHint;

  @NonNull
  public final MaterialTextView questionText;

  @NonNull
  public final MaterialButton submit;

  /**
   * The same object as rootView, exposed under the root's id name.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshQuestionFragment;

  private QuestionFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton btnEdit, @NonNull LoadingView loadingView,
      @NonNull LinearLayout question, @NonNull MaterialTextView questionChoiceHint,
      @NonNull MaterialTextView questionText, @NonNull MaterialButton submit,
      @NonNull SwipeRefreshLayout swipeRefreshQuestionFragment) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.loadingView = loadingView;
    this.question = question;
    this.questionChoiceHint = questionChoiceHint;
    this.questionText = questionText;
    this.submit = submit;
    this.swipeRefreshQuestionFragment = swipeRefreshQuestionFragment;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the addView below does the attaching and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the missing id, so
    // the return is skipped and the code after the block reports it.
    missingId: {
      id = R.id.btn_edit;
      MaterialButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.question;
      LinearLayout question = rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.question_choice_hint;
      MaterialTextView questionChoiceHint = rootView.findViewById(id);
      if (questionChoiceHint == null) {
        break missingId;
      }

      id = R.id.question_text;
      MaterialTextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root cast comes after the six lookups, so a root that is not a SwipeRefreshLayout
      // raises ClassCastException only once every child has been found.
      SwipeRefreshLayout swipeRefreshQuestionFragment = (SwipeRefreshLayout) rootView;

      return new QuestionFragmentBinding((SwipeRefreshLayout) rootView, btnEdit, loadingView,
          question, questionChoiceHint, questionText, submit, swipeRefreshQuestionFragment);
    }
    // For example, a layout without question_choice_hint fails here with that id's name, and
    // question_text and submit are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
