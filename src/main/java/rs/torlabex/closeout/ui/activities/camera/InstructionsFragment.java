/*
 * Shows the instructions for the placeholder selected in CameraViewModel: its description, plus an
 * example image fetched through PhotoInstructionsViewModel. Two child layouts, portrait and
 * landscape, receive the same data at every update, and the root container holds one of them at a
 * time. OrientationHelper reports the device orientation while the fragment is resumed. On each
 * change the fragment rotates, resizes and shifts the root so the content stays upright, then
 * swaps in the matching layout.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.databinding.FragmentInstructionsBinding;
import rs.torlabex.closeout.databinding.FragmentInstructionsLandscapeBinding;
import rs.torlabex.closeout.databinding.FragmentInstructionsPortraitBinding;
import rs.torlabex.closeout.ui.activities.photo_instructions.PhotoInstructionsViewModel;

public class InstructionsFragment extends Fragment {

    private FragmentInstructionsBinding binding;
    private FragmentInstructionsLandscapeBinding landscapeBinding;
    private FragmentInstructionsPortraitBinding portraitBinding;

    /**
     * This is the inner OrientationHelper subclass, not the package's abstract class, so its
     * callback can reach the bindings.
     */
    private OrientationHelper orientationListener;

    /**
     * Container size captured at view creation; the portrait layout uses it as is and the
     * landscape layout swaps it.
     */
    private int width;
    private int height;

    private long placeholderId;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced without a null check, so the fragment must be placed in a
        // parent view. getWidth and getHeight return 0 if that view has not been laid out yet.
        width = container.getWidth();
        height = container.getHeight();

        binding = FragmentInstructionsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        orientationListener = new OrientationHelper(requireContext());

        // Only the add and remove animations stay on, so swapping the portrait and landscape
        // layouts fades them in and out without animating size changes of other children.
        final LayoutTransition transitioner = new LayoutTransition();

        transitioner.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        transitioner.disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        transitioner.disableTransitionType(LayoutTransition.CHANGING);

        transitioner.enableTransitionType(LayoutTransition.APPEARING);
        transitioner.enableTransitionType(LayoutTransition.DISAPPEARING);

        binding.getRoot().setLayoutTransition(transitioner);

        // Both variants are inflated once without being attached. Only the portrait one is added
        // now, and the orientation callback switches between them later.
        landscapeBinding = FragmentInstructionsLandscapeBinding.inflate(LayoutInflater.from(requireContext()), binding.getRoot(), false);
        portraitBinding = FragmentInstructionsPortraitBinding.inflate(LayoutInflater.from(requireContext()), binding.getRoot(), false);

        binding.getRoot().addView(portraitBinding.getRoot());

        portraitBinding.imgExample.setMaxScale(15);
        landscapeBinding.imgExample.setMaxScale(15);
        portraitBinding.imgExample.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);
        landscapeBinding.imgExample.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF);

        portraitBinding.tvDescription.setMovementMethod(new ScrollingMovementMethod());
        landscapeBinding.tvDescription.setMovementMethod(new ScrollingMovementMethod());

        // Both view models are scoped to the activity, so this fragment shares them with the
        // activity and with any other fragment that requests them there.
        PhotoInstructionsViewModel instructionsViewModel = ViewModelProviders.of(requireActivity()).get(PhotoInstructionsViewModel.class);

        CameraViewModel cameraViewModel = ViewModelProviders.of(requireActivity()).get(CameraViewModel.class);

        // The token is read once here and is null if none is stored; every fetch below uses this
        // value.
        String userToken = App.sSharedPreferences.getString("loggedUserToken", null);

        // A pull hides the swipe spinner at once, since loadingView shows progress. Pulling then
        // stays disabled until an ERROR status turns it back on.
        portraitBinding.swipeRefresh.setOnRefreshListener(() -> {
            portraitBinding.swipeRefresh.setRefreshing(false);
            portraitBinding.swipeRefresh.setEnabled(false);
            instructionsViewModel.fetchPhotoInstructions(userToken, placeholderId);
        });

        landscapeBinding.swipeRefresh.setOnRefreshListener(() -> {
            landscapeBinding.swipeRefresh.setRefreshing(false);
            landscapeBinding.swipeRefresh.setEnabled(false);
            instructionsViewModel.fetchPhotoInstructions(userToken, placeholderId);
        });

        // Each selection records its id for later retries. When getAlfrescoId is null, the
        // fragment clears the example images, shows the no-image views and fetches nothing.
        // Otherwise it hides those views and fetches the instructions.
        cameraViewModel.getSelectedPlaceholder().observe(getViewLifecycleOwner(), selectedPlaceholder -> {
            placeholderId = selectedPlaceholder.getId();

            if (selectedPlaceholder.getAlfrescoId() == null) {
                portraitBinding.imgExample.recycle();
                landscapeBinding.imgExample.recycle();

                portraitBinding.imgNoImage.setVisibility(View.VISIBLE);
                portraitBinding.tvNoImage.setVisibility(View.VISIBLE);

                landscapeBinding.imgNoImage.setVisibility(View.VISIBLE);
                landscapeBinding.tvNoImage.setVisibility(View.VISIBLE);
            } else {
                portraitBinding.imgNoImage.setVisibility(View.GONE);
                portraitBinding.tvNoImage.setVisibility(View.GONE);

                landscapeBinding.imgNoImage.setVisibility(View.GONE);
                landscapeBinding.tvNoImage.setVisibility(View.GONE);

                instructionsViewModel.fetchPhotoInstructions(userToken, selectedPlaceholder.getId());
            }

            // A null or empty description shows the shared "no information" string in both
            // layouts.
            if (TextUtils.isEmpty(selectedPlaceholder.getDescription())) {
                portraitBinding.tvDescription.setText(R.string.there_is_no_information);
                landscapeBinding.tvDescription.setText(R.string.there_is_no_information);
            } else {
                portraitBinding.tvDescription.setText(selectedPlaceholder.getDescription());
                landscapeBinding.tvDescription.setText(selectedPlaceholder.getDescription());
            }
        });

        // Status changes update both layouts together. SUCCESS loads the returned file's path into
        // both example views and turns pull-to-refresh off; ERROR turns it on so the user can
        // retry by pulling.
        instructionsViewModel.getInstructionsRequestStatus().observe(getViewLifecycleOwner(), requestStatus -> {
            switch (requestStatus.getStatus()) {
                case LOADING:
                    portraitBinding.loadingView.setLoading(true);
                    landscapeBinding.loadingView.setLoading(true);
                    break;
                case SUCCESS:
                    portraitBinding.imgExample.setImage(ImageSource.uri(requestStatus.getData().getAbsolutePath()));
                    landscapeBinding.imgExample.setImage(ImageSource.uri(requestStatus.getData().getAbsolutePath()));

                    portraitBinding.loadingView.setLoading(false);
                    landscapeBinding.loadingView.setLoading(false);

                    portraitBinding.swipeRefresh.setEnabled(false);
                    landscapeBinding.swipeRefresh.setEnabled(false);
                    break;
                case ERROR:
                    portraitBinding.loadingView.setLoading(false);
                    landscapeBinding.loadingView.setLoading(false);

                    portraitBinding.swipeRefresh.setEnabled(true);
                    landscapeBinding.swipeRefresh.setEnabled(true);
                    break;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensor listener runs only between onResume and onPause, so no rotation is applied
        // while the fragment is not in the foreground.
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bindings are dropped along with the view. The observers are tied to
        // getViewLifecycleOwner, so they stop before these fields become null.
        binding = null;
        landscapeBinding = null;
        portraitBinding = null;
    }

    /**
     * A rotation of 0 or 180 keeps the container's original size, and the translations are reset
     * in case an earlier landscape turn shifted the root.
     */
    private void changeContainerToPortrait(boolean reverse) {
        binding.getRoot().setRotation(reverse ? 180 : 0);

        binding.getRoot().setTranslationX(0);
        binding.getRoot().setTranslationY(0);

        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = width;
        params.height = height;
        binding.getRoot().setLayoutParams(params);
    }

    private void changeContainerToLandscape(boolean reverse) {
        // The view rotates about its centre, so the root gets the swapped size and is shifted to
        // keep that centre in place. Example: a 1080×1920 container makes a 1920×1080 root centred
        // at (960, 540). The translation (-420, 420) moves that centre to (540, 960), and after
        // the 90° turn the root fills the original area.
        binding.getRoot().setRotation(reverse ? 270 : 90);

        binding.getRoot().setTranslationX((width - height) / 2F);
        binding.getRoot().setTranslationY((height - width) / 2F);

        ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
        params.width = height;
        params.height = width;
        binding.getRoot().setLayoutParams(params);
    }

    private class OrientationHelper extends rs.torlabex.closeout.ui.activities.camera.OrientationHelper {

        public OrientationHelper(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(Orientation oldOrientation, Orientation newOrientation) {
            if (newOrientation == Orientation.PORTRAIT) {
                binding.getRoot().removeAllViews();
                changeContainerToPortrait(false);
                binding.getRoot().addView(portraitBinding.getRoot());
            } else if (newOrientation == Orientation.PORTRAIT_REVERSE) {
                binding.getRoot().removeAllViews();
                changeContainerToPortrait(true);
                binding.getRoot().addView(portraitBinding.getRoot());
            } else if (newOrientation == Orientation.LANDSCAPE) {
                binding.getRoot().removeAllViews();
                changeContainerToLandscape(false);
                binding.getRoot().addView(landscapeBinding.getRoot());
            } else {
                binding.getRoot().removeAllViews();
                changeContainerToLandscape(true);
                binding.getRoot().addView(landscapeBinding.getRoot());
            }
        }
    }
}
