/*
 * Binds the placeholder screen layout, whose root is a ConstraintLayout. Under it are camera and
 * gallery buttons in their own ConstraintLayout, a CheckBox, two images, a LoadingView, a menu
 * container, two RecyclerViews, a SwipeRefreshLayout and a TextView. inflate builds the tree
 * detached and passes it to bind. bind resolves the twelve children in field order and throws on
 * the first missing one, so the constructor only ever receives twelve non-null views.
 */
package rs.torlabex.closeout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import rs.torlabex.closeout.R;
import rs.torlabex.closeout.ui.LoadingView;

/** @noinspection ClassCanBeRecord*/
public final class MFragmentPlaceholderBinding implements ViewBinding {
  /**
   * Unlike the LinearLayout-rooted bindings, this root is a ConstraintLayout, and getRoot returns
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonCamera and buttonGallery are AppCompatButtons. If the layout declares a different widget
   * type under these ids, bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton buttonCamera;

  @NonNull
  public final AppCompatButton buttonGallery;

  @NonNull
  public final ConstraintLayout camGalleryButtons;

  @NonNull
  public final CheckBox checkNAStatus;

  @NonNull
  public final ImageView imageDesc;

  @NonNull
  public final ImageView imgNotAvailable;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ConstraintLayout menu;

  /**
   * The two RecyclerViews are separate lookups. Each one needs its own adapter and layout manager
   * from the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewCachedPhotos;

  @NonNull
  public final RecyclerView recyclerViewHistoryData;

  @NonNull
  public final SwipeRefreshLayout srlPlaceholder;

  @NonNull
  public final TextView tvNotAvailable;

  private MFragmentPlaceholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonCamera, @NonNull AppCompatButton buttonGallery,
      @NonNull ConstraintLayout camGalleryButtons, @NonNull CheckBox checkNAStatus,
      @NonNull ImageView imageDesc, @NonNull ImageView imgNotAvailable,
      @NonNull LoadingView loadingView, @NonNull ConstraintLayout menu,
      @NonNull RecyclerView recyclerViewCachedPhotos,
      @NonNull RecyclerView recyclerViewHistoryData,
      @NonNull SwipeRefreshLayout srlPlaceholder, @NonNull TextView tvNotAvailable) {
    this.rootView = rootView;
    this.buttonCamera = buttonCamera;
    this.buttonGallery = buttonGallery;
    this.camGalleryButtons = camGalleryButtons;
    this.checkNAStatus = checkNAStatus;
    this.imageDesc = imageDesc;
    this.imgNotAvailable = imgNotAvailable;
    this.loadingView = loadingView;
    this.menu = menu;
    this.recyclerViewCachedPhotos = recyclerViewCachedPhotos;
    this.recyclerViewHistoryData = recyclerViewHistoryData;
    this.srlPlaceholder = srlPlaceholder;
    this.tvNotAvailable = tvNotAvailable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MFragmentPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached, and addView attaches it afterwards. A null parent with
    // attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.m_fragment_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** @noinspection NullableProblems*/
  @NonNull
  public static MFragmentPlaceholderBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so the exception thrown after a break names the first
    // missing child.
    int id;
    missingId: {
      id = R.id.buttonCamera;
      AppCompatButton buttonCamera = rootView.findViewById(id);
      if (buttonCamera == null) {
        break missingId;
      }

      id = R.id.buttonGallery;
      AppCompatButton buttonGallery = rootView.findViewById(id);
      if (buttonGallery == null) {
        break missingId;
      }

      id = R.id.cam_gallery_buttons;
      ConstraintLayout camGalleryButtons = rootView.findViewById(id);
      if (camGalleryButtons == null) {
        break missingId;
      }

      id = R.id.checkNAStatus;
      CheckBox checkNAStatus = rootView.findViewById(id);
      if (checkNAStatus == null) {
        break missingId;
      }

      id = R.id.imageDesc;
      ImageView imageDesc = rootView.findViewById(id);
      if (imageDesc == null) {
        break missingId;
      }

      id = R.id.img_not_available;
      ImageView imgNotAvailable = rootView.findViewById(id);
      if (imgNotAvailable == null) {
        break missingId;
      }

      // loading_view is also used in other layouts. Each binding searches only its own root, so
      // sharing the id causes no clash.
      id = R.id.loading_view;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // The menu id is looked up like any other child. A missing menu stops bind before the
      // RecyclerViews are checked.
      id = R.id.menu;
      ConstraintLayout menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.recyclerViewCachedPhotos;
      RecyclerView recyclerViewCachedPhotos = rootView.findViewById(id);
      if (recyclerViewCachedPhotos == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistoryData;
      RecyclerView recyclerViewHistoryData = rootView.findViewById(id);
      if (recyclerViewHistoryData == null) {
        break missingId;
      }

      // srl_placeholder maps to the field srlPlaceholder. If the id is renamed in the layout, the
      // R.id reference here must change to match.
      id = R.id.srl_placeholder;
      SwipeRefreshLayout srlPlaceholder = rootView.findViewById(id);
      if (srlPlaceholder == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      TextView tvNotAvailable = rootView.findViewById(id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new MFragmentPlaceholderBinding((ConstraintLayout) rootView, buttonCamera,
          buttonGallery, camGalleryButtons, checkNAStatus, imageDesc, imgNotAvailable, loadingView,
          menu, recyclerViewCachedPhotos, recyclerViewHistoryData, srlPlaceholder, tvNotAvailable);
    }
    // Converts the failing int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
