/*
 * Wraps the views of the tags_list_dialog layout in typed fields so callers need no findViewById
 * calls of their own. inflate builds the view tree from the layout and passes it to bind. bind
 * finds the close button, the ll_tags_text_views layout and the project name text view by id, then
 * stores them with the root LinearLayout. If any of the three is absent, bind throws and names the
 * missing id.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;

public final class TagsListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnClose;

  @NonNull
  public final LinearLayout llTagsTextViews;

  @NonNull
  public final TextView tvProjectName;

  private TagsListDialogBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnClose,
      @NonNull LinearLayout llTagsTextViews, @NonNull TextView tvProjectName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.llTagsTextViews = llTagsTextViews;
    this.tvProjectName = tvProjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagsListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagsListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the view is added explicitly below; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tags_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagsListDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the view being looked up so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the view that was
    // missing, so one error path below serves all three lookups.
    missingId: {
      id = R.id.btn_close;
      AppCompatButton btnClose = rootView.findViewById(R.id.btn_close);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.ll_tags_text_views;
      LinearLayout llTagsTextViews = rootView.findViewById(R.id.ll_tags_text_views);
      if (llTagsTextViews == null) {
        break missingId;
      }

      id = R.id.tv_project_name;
      TextView tvProjectName = rootView.findViewById(R.id.tv_project_name);
      if (tvProjectName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new TagsListDialogBinding((LinearLayout) rootView, btnClose, llTagsTextViews,
          tvProjectName);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
