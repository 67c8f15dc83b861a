/*
 * Hosts the camera screen. It reads photo parameters and a placeholder list from its intent, seeds
 * CameraViewModel with them, and shows a PreviewFragment that an InstructionsFragment can replace
 * through the back stack. The selected placeholder's four counts are drawn over the preview. They
 * are redrawn when DataUpdater pushes a notification for the same location, which the view model
 * applies to the list in place. Preview callbacks fade the overlay while recording and set the
 * timer text, volume keys go to the preview, and a nested orientation helper rotates the overlay
 * controls while the activity is resumed.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.data.rest.topic_notification.Data;
import rs.torlabex.closeout.data.rest.topic_notification.DataUpdater;
import rs.torlabex.closeout.data.rest.topic_notification.DocumentTemplatePathItem;
import rs.torlabex.closeout.data.rest.topic_notification.Location;
import rs.torlabex.closeout.databinding.ActivityCameraBinding;
import rs.torlabex.closeout.service.HttpClient;
import rs.torlabex.closeout.service.SchedulersImpl;
import rs.torlabex.closeout.ui.BaseActivity;
import rs.torlabex.closeout.ui.activities.photo_instructions.PhotoInstructionsRepository;
import rs.torlabex.closeout.ui.activities.photo_instructions.PhotoInstructionsViewModel;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.utils.FileManager;

public class CameraActivity extends BaseActivity implements PreviewFragment.PreviewStateListener, PreviewFragment.PreviewTimerListener {

    /**
     * Found in onCreate and handed to BaseActivity through getOngoingVideoCallView; it is null
     * until onCreate runs.
     */
    private View ongoingVideoCallView;

    private static final String EXTRA_PHOTO_PARAMS = "photo-params";
    private static final String EXTRA_PLACEHOLDERS = "placeholders";

    /**
     * The preview fragment is added under this tag so that dispatchKeyEvent can find it again,
     * also after recreation.
     */
    private static final String TAG_PREVIEW = "fragment-preview";
    private final CompositeDisposable disposables = new CompositeDisposable();

    private ActivityCameraBinding binding;
    private CameraViewModel viewModel;
    private OrientationHelper orientationHelper;
    /**
     * Read from the intent in onCreate; consumer compares its location id with each notification.
     */
    private PhotoParams photoParams;

    /**
     * Builds the intent that onCreate expects: without the placeholders extra, onCreate throws.
     */
    public static Intent createIntent(Context context, PhotoParams photoParams, ArrayList<TemplateTree> placeholders) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra(EXTRA_PHOTO_PARAMS, photoParams);
        intent.putParcelableArrayListExtra(EXTRA_PLACEHOLDERS, placeholders);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The simple name resolves to the nested subclass below, not the package class, so the
        // helper can rotate this activity's views.
        orientationHelper = new OrientationHelper(this);
        photoParams = getIntent().getParcelableExtra(EXTRA_PHOTO_PARAMS);
        ArrayList<TemplateTree> placeholders = getIntent().getParcelableArrayListExtra(EXTRA_PLACEHOLDERS);
        // Only a missing extra is rejected; an empty list passes, and then no placeholder can be
        // selected.
        if (placeholders == null) {
            throw new IllegalArgumentException("Placeholders list must have at least 1 (one) element.");
        }
        ongoingVideoCallView = findViewById(R.id.constraint_layout_ongoing_video_call);
        // The photo-instructions view model is obtained in this activity's scope and given its
        // repository here; the activity reads nothing from it afterwards.
        PhotoInstructionsViewModel photoInstructionsViewModel = ViewModelProviders.of(this).get(PhotoInstructionsViewModel.class);
        PhotoInstructionsRepository photoInstructionsRepository = new PhotoInstructionsRepository(
                new FileManager(getApplicationContext()),
                HttpClient.getInstance().getUserClient(),
                new SchedulersImpl()
        );
        photoInstructionsViewModel.inject(photoInstructionsRepository);
        viewModel = ViewModelProviders.of(this).get(CameraViewModel.class);
        viewModel.setPlaceholders(placeholders);
        // Picks the first placeholder whose id equals photoParams' placeholder id, so ids [7, 9,
        // 12] with placeholder id 9 select the second item. With no match the selection stays
        // unset and renderPlaceholderStats never runs.
        Optional<TemplateTree> selectedPlaceholder = placeholders.stream()
                .filter(placeholder -> placeholder.getId().equals(photoParams.getPlaceholderId()))
                .findFirst();
        selectedPlaceholder.ifPresent(viewModel::selectPlaceholder);
        viewModel.getSelectedPlaceholder().observe(this, this::renderPlaceholderStats);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Only on first creation: after recreation the FragmentManager restores the preview
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            fragmentManager
                    .beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_container, PreviewFragment.newInstance(photoParams), TAG_PREVIEW)
                    .commit();
        }
        // With an entry on the back stack, popping brings the preview back; otherwise the preview
        // is replaced and the transaction is pushed, so the next tap or Back undoes it.
        binding.imgInstructions.setOnClickListener(view -> {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            } else {
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, new InstructionsFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });
        // The triangle is visible exactly while an instructions entry sits on the back stack.
        fragmentManager.addOnBackStackChangedListener(() -> {
            binding.imgTriangle.setVisibility(fragmentManager.getBackStackEntryCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        });
        binding.imgBack.setOnClickListener(view -> finish());
        // updatePlaceholder changes the selected TemplateTree in place without setting a new
        // value, so observers hear nothing. Observing again makes LiveData deliver the current
        // value to the fresh observer, which redraws the counts.
        viewModel.getRefresh().observe(this, isTrue -> {
            viewModel.getSelectedPlaceholder().removeObservers(this);
            viewModel.getSelectedPlaceholder().observe(this, this::renderPlaceholderStats);
        });
        // consumer is a field initialized when the activity is constructed, before onCreate, so it
        // is already set here.
        Disposable disposable = DataUpdater.getSource()
                .subscribe(consumer, (error) -> Log.e("CameraActivity", "Failed to update the placeholder.", error));
        disposables.add(disposable);
    }

    /**
     * Each counter shows its value when above zero and is GONE otherwise: empty 3, accepted 0,
     * pending 1, rejected 0 shows only "3" and "1".
     */
    private void renderPlaceholderStats(TemplateTree placeholder) {
        long emptyCount = placeholder.getInfo().getEmpty();
        binding.tvEmptyCount.setVisibility(emptyCount > 0 ? View.VISIBLE : View.GONE);
        binding.tvEmptyCount.setText(String.valueOf(emptyCount));
        long acceptedCount = placeholder.getInfo().getAccepted();
        binding.tvAcceptedCount.setVisibility(acceptedCount > 0 ? View.VISIBLE : View.GONE);
        binding.tvAcceptedCount.setText(String.valueOf(acceptedCount));
        long pendingCount = placeholder.getInfo().getPending();
        binding.tvPendingCount.setVisibility(pendingCount > 0 ? View.VISIBLE : View.GONE);
        binding.tvPendingCount.setText(String.valueOf(pendingCount));
        long rejectedCount = placeholder.getInfo().getRejected();
        binding.tvRejectedCount.setVisibility(rejectedCount > 0 ? View.VISIBLE : View.GONE);
        binding.tvRejectedCount.setText(String.valueOf(rejectedCount));
    }


    /**
     * A notification is applied only if it has a location and a non-empty template path, the
     * path's last item is a leaf, and the location id equals photoParams' location id. Anything
     * else is dropped silently. For example, a path ending in leaf 42 at this location updates
     * placeholder 42. Exceptions are caught and logged, so RxJava does not route them to the error
     * handler and end the subscription.
     */
    private final Consumer<rs.torlabex.closeout.data.rest.topic_notification.Data> consumer = data -> {
        if (data == null) {
            return;
        }
        try {
            Location location = data.getLocation();
            if (location == null) {
                return;
            }
            List<DocumentTemplatePathItem> documentTemplatePath = data.getDocumentTemplatePath();
            if (documentTemplatePath == null) {
                return;
            }
            if (documentTemplatePath.isEmpty()) {
                return;
            }
            DocumentTemplatePathItem placeholder = documentTemplatePath.get(documentTemplatePath.size() - 1);
            if (!placeholder.isLeaf()) {
                return;
            }
            if (location.getId().intValue() == photoParams.getLocationId()) {
                viewModel.updatePlaceholder(placeholder);
            }
        } catch (Exception e) {
            Log.e("CameraActivity", "Failed to update the placeholder.", e);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The "cameraActive" flag is set here and cleared in onPause, so it is true only while the
        // activity is resumed; apply writes asynchronously.
        App.sSharedPreferences.edit()
                .putBoolean("cameraActive", true)
                .apply();
        orientationHelper.enable();
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.sSharedPreferences.edit()
                .putBoolean("cameraActive", false)
                .apply();
        orientationHelper.disable();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the DataUpdater subscription, so notifications stop reaching this activity's
        // views and view model.
        disposables.clear();
    }

    @Override
    public View getOngoingVideoCallView() {
        return ongoingVideoCallView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean isVolumeDown = (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        boolean isVolumeUp = (keyCode == KeyEvent.KEYCODE_VOLUME_UP);
        if ((isVolumeDown || isVolumeUp) && (action == KeyEvent.ACTION_DOWN)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag(TAG_PREVIEW);
            if (fragment != null && fragment.isVisible()) {
                ((PreviewFragment) fragment).onVolumePress();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onStateChanged(PreviewFragment.PreviewStateListener.State state) {
        if (state == PreviewFragment.PreviewStateListener.State.RECORDING) {
            // Make UI for video capturing.
            binding.imgBack.animate()
                    .alpha(0.0f);
            binding.tvEmptyCount.animate()
                    .alpha(0.0f);
            binding.tvAcceptedCount.animate()
                    .alpha(0.0f);
            binding.tvPendingCount.animate()
                    .alpha(0.0f);
            binding.tvRejectedCount.animate()
                    .alpha(0.0f);
            binding.imgInstructions.animate()
                    .alpha(0.0f);
            binding.tvTimer.animate()
                    .alpha(1.0f)
                    .withStartAction(() -> binding.tvTimer.setVisibility(View.VISIBLE));
        } else {
            // Make UI default.
            binding.imgBack.animate()
                    .alpha(1.0f);
            binding.tvEmptyCount.animate()
                    .alpha(1.0f);
            binding.tvAcceptedCount.animate()
                    .alpha(1.0f);
            binding.tvPendingCount.animate()
                    .alpha(1.0f);
            binding.tvRejectedCount.animate()
                    .alpha(1.0f);
            binding.imgInstructions.animate()
                    .alpha(1.0f);
            binding.tvTimer.animate()
                    .alpha(0.0f)
                    .withEndAction(() -> npeSafe(() -> binding.tvTimer.setVisibility(View.INVISIBLE)));
        }
    }

    @Override
    public void onTimerChanged(String value) {
        binding.tvTimer.setText(value);
    }

    /**
     * Runs the action and drops a NullPointerException it throws; any other exception still
     * propagates. Animation end actions run later than the call that scheduled them.
     */
    private void npeSafe(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException ignorable) { }
    }

    private class OrientationHelper extends rs.torlabex.closeout.ui.activities.camera.OrientationHelper {

        public OrientationHelper(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(Orientation previous, Orientation current) {
            // The back button uses only two angles: 0 in either portrait, 90 in either landscape.
            if (current == Orientation.PORTRAIT) {
                binding.imgBack.animate()
                        .rotation(0f);
            } else if (current == Orientation.PORTRAIT_REVERSE) {
                binding.imgBack.animate()
                        .rotation(0f);
            } else if (current == Orientation.LANDSCAPE) {
                binding.imgBack.animate()
                        .rotation(90f);
            } else {
                binding.imgBack.animate()
                        .rotation(90f);
            }
            // Views animate from their current angle, so going from 0 to 270 would spin three
            // quarters forward. Setting 360 first, which looks the same as 0, makes this a
            // 90-degree turn back: 360 to 270.
            if (current == Orientation.LANDSCAPE_REVERSE && previous == Orientation.PORTRAIT) {
                binding.tvEmptyCount.setRotation(360f);
                binding.tvAcceptedCount.setRotation(360f);
                binding.tvPendingCount.setRotation(360f);
                binding.tvRejectedCount.setRotation(360f);
                binding.imgInstructions.setRotation(360f);
                binding.tvEmptyCount.animate()
                        .rotation(270f);
                binding.tvAcceptedCount.animate()
                        .rotation(270f);
                binding.tvPendingCount.animate()
                        .rotation(270f);
                binding.tvRejectedCount.animate()
                        .rotation(270f);
                binding.imgInstructions.animate()
                        .rotation(270f);
            } else if (current == Orientation.PORTRAIT && previous == Orientation.LANDSCAPE_REVERSE) {
                binding.tvEmptyCount.animate()
                        .rotation(360f)
                        .withEndAction(() -> npeSafe(() -> binding.tvEmptyCount.setRotation(0)));
                binding.tvAcceptedCount.animate()
                        .rotation(360f)
                        .withEndAction(() -> npeSafe(() -> binding.tvAcceptedCount.setRotation(0)));
                binding.tvPendingCount.animate()
                        .rotation(360f)
                        .withEndAction(() -> npeSafe(() -> binding.tvPendingCount.setRotation(0)));
                binding.tvRejectedCount.animate()
                        .rotation(360f)
                        .withEndAction(() -> npeSafe(() -> binding.tvRejectedCount.setRotation(0)));
                binding.imgInstructions.animate()
                        .rotation(360f)
                        .withEndAction(() -> npeSafe(() -> binding.imgInstructions.setRotation(0)));
            } else {
                // PORTRAIT 0, PORTRAIT_REVERSE 180, LANDSCAPE 90, any other 270. For example,
                // LANDSCAPE to PORTRAIT_REVERSE animates from 90 to 180.
                int degrees;
                if (current == Orientation.PORTRAIT) {
                    degrees = 0;
                } else if (current == Orientation.PORTRAIT_REVERSE) {
                    degrees = 180;
                } else if (current == Orientation.LANDSCAPE) {
                    degrees = 90;
                } else {
                    degrees = 270;
                }
                binding.tvEmptyCount.animate()
                        .rotation(degrees);
                binding.tvAcceptedCount.animate()
                        .rotation(degrees);
                binding.tvPendingCount.animate()
                        .rotation(degrees);
                binding.tvRejectedCount.animate()
                        .rotation(degrees);
                binding.imgInstructions.animate()
                        .rotation(degrees);
            }
        }
    }
}
