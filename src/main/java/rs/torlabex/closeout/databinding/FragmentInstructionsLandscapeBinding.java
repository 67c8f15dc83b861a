/*
 * Holds typed references to the views of the fragment_instructions_landscape layout, whose root is
 * a SwipeRefreshLayout around an example image, a fallback no-image icon and text, a loading view
 * and description texts. The inflate overloads inflate the layout and pass the root to bind, while
 * bind alone suits a view inflated elsewhere. bind finds each child by id in a fixed order, and
 * the first one missing stops the work with an exception that names its resource. The swipe
 * refresh field is not looked up by id; it is the root itself.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

public final class FragmentInstructionsLandscapeBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imgExample;

  @NonNull
  public final ImageView imgNoImage;

  @NonNull
  public final LoadingView loadingView;

  /**
   * Always the same object as rootView, because bind assigns the root to it instead of searching
   * for a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvExampleImage;

  @NonNull
  public final TextView tvNoImage;

  private FragmentInstructionsLandscapeBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SubsamplingScaleImageView imgExample, @NonNull ImageView imgNoImage,
      @NonNull LoadingView loadingView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvExampleImage, @NonNull TextView tvNoImage) {
    this.rootView = rootView;
    this.imgExample = imgExample;
    this.imgNoImage = imgNoImage;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
    this.tvDescription = tvDescription;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvExampleImage = tvExampleImage;
    this.tvNoImage = tvNoImage;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstructionsLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root has no parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstructionsLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root and not the parent. The
    // parent, if given, only supplies layout params, and attaching is left to the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_instructions_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstructionsLandscapeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the lookup that failed.
    int id;
    // On the first null lookup the break leaves this labeled block with id set to that lookup's
    // id. For example, if img_example and img_no_image are found but loading_view is missing, id
    // is R.id.loading_view and the exception names it.
    missingId: {
      id = R.id.img_example;
      SubsamplingScaleImageView imgExample = (SubsamplingScaleImageView) rootView.findViewById(id);
      if (imgExample == null) {
        break missingId;
      }

      id = R.id.img_no_image;
      ImageView imgNoImage = (ImageView) rootView.findViewById(id);
      if (imgNoImage == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // No id is assigned here, because the root cast cannot fail by returning null. A missing
      // tv_description afterwards is still reported under its own id, since the next step
      // overwrites id before its lookup.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tv_description;
      TextView tvDescription = (TextView) rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_description_title;
      TextView tvDescriptionTitle = (TextView) rootView.findViewById(id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tv_example_image;
      TextView tvExampleImage = (TextView) rootView.findViewById(id);
      if (tvExampleImage == null) {
        break missingId;
      }

      id = R.id.tv_no_image;
      TextView tvNoImage = (TextView) rootView.findViewById(id);
      if (tvNoImage == null) {
        break missingId;
      }

      // Reached only after all seven child lookups succeed. The root is cast twice, here and
      // above, and either cast throws a ClassCastException if the view is not a
      // SwipeRefreshLayout.
      return new FragmentInstructionsLandscapeBinding((SwipeRefreshLayout) rootView, imgExample,
          imgNoImage, loadingView, swipeRefresh, tvDescription, tvDescriptionTitle, tvExampleImage,
          tvNoImage);
    }
    // getResourceName maps the stored id to its full resource name, ending in id/ and the view
    // name, for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
