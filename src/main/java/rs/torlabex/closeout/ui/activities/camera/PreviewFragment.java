/*
 * Shows a live camera preview above a horizontally snapping strip of placeholders, and keeps the
 * selected placeholder in the activity-scoped CameraViewModel. Each time the strip settles on a
 * new item, that placeholder is written to the activity result. The capture button takes a picture
 * or starts and stops a video of up to 15 seconds, depending on the mode. When a capture finishes,
 * the selected placeholder is copied into PhotoParams and an upload screen opens. While recording,
 * the host is told through PreviewStateListener, side controls fade out, and CameraTimer reports
 * the countdown through PreviewTimerListener.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.util.Locale;

import rs.torlabex.closeout.App;
import rs.torlabex.closeout.R;
import rs.torlabex.closeout.data.rest.template.TemplateTree;
import rs.torlabex.closeout.databinding.FragmentPreviewBinding;
import rs.torlabex.closeout.ui.activities.placeholder_details.PhotoParams;
import rs.torlabex.closeout.utils.Constants;
import rs.torlabex.closeout.utils.FileManager;

/**
 * Implements the dialog's OK callback, so the first switch to video mode happens only once the
 * user confirms it.
 */
public class PreviewFragment extends Fragment implements VideoDurationDialogFragment.OkClickListener {
    private static final String STATE_SNAP_POSITION = "snap-position";
    /**
     * Used both as the recording cap passed to takeVideo and as the CameraTimer length, so the
     * countdown and the cap stay in step.
     */
    private static final int MAX_VIDEO_DURATION_IN_MILLIS = 15000;
    private static final String EXTRA_PHOTO_PARAMS = "photo-params";

    private RecyclerView.LayoutManager layoutManager;
    private PagerSnapHelper snapHelper;
    private PlaceholderAdapter adapter;
    /**
     * -1 means no position has been chosen or restored yet; only then does the placeholders
     * observer jump to the view model's selected placeholder.
     */
    private int snapPosition = -1;
    private PreviewStateListener stateListener;
    private PreviewTimerListener timerListener;
    /**
     * One timer is reused: it is started on recording start and cancelled on recording end and on
     * pause.
     */
    private final CameraTimer cameraTimer = new CameraTimer();
    /**
     * Kept on the fragment and reapplied to the camera view in onViewCreated, so a recreated view
     * keeps the chosen mode; flash and facing below work the same way.
     */
    private Mode mode = Mode.PICTURE;
    private OrientationHelper orientationListener;
    private FragmentPreviewBinding binding;
    private boolean isSelfie;
    private boolean isFlashOn;
    /**
     * Time of the last accepted capture click, used for the 2-second debounce.
     */
    private long captureClickTime;
    /**
     * Read from the arguments in onViewCreated, then changed in place by the scroll and capture
     * callbacks before being handed to an upload screen.
     */
    private PhotoParams photoParams;

    public static PreviewFragment newInstance(PhotoParams photoParams) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        // Stored in the arguments so the params survive fragment recreation.
        args.putParcelable(EXTRA_PHOTO_PARAMS, photoParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement both listener interfaces, or attaching fails with
        // ClassCastException.
        if (context instanceof PreviewStateListener)
            stateListener = (PreviewStateListener) context;
        else
            throw new ClassCastException(context.toString()
                    + " must implement PreviewFragment.PreviewStateListener");
        if (context instanceof PreviewTimerListener) {
            timerListener = (PreviewTimerListener) context;
        } else
            throw new ClassCastException(context.toString()
                    + " must implement PreviewFragment.PreviewTimerListener");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            snapPosition = savedInstanceState.getInt(STATE_SNAP_POSITION);
        }

        // Swallows back presses while a picture or video is in progress. Otherwise it disables
        // itself for good and re-dispatches, so the next handler runs.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (!binding.cameraView.isTakingPicture() && !binding.cameraView.isTakingVideo()) {
                    setEnabled(false);
                    requireActivity().onBackPressed();
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPreviewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        orientationListener = new OrientationHelper(requireContext());
        // The same params object is later mutated by the listeners, never re-read from the
        // arguments.
        photoParams = requireArguments().getParcelable(EXTRA_PHOTO_PARAMS);
        // With the default of true, the camera screen stays open after a capture; only a stored
        // false finishes the activity.
        boolean constantCapturing = App.sSharedPreferences.getBoolean("constantlyCapturing", true);

        // Activity scope lets the fragment share the placeholder list and the selection with its
        // host.
        CameraViewModel viewModel = ViewModelProviders.of(requireActivity()).get(CameraViewModel.class);

        layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setHasFixedSize(true);

        adapter = new PlaceholderAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Makes the strip settle with exactly one item snapped into place, which defines the
        // selected placeholder.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.addItemDecoration(new OffsetItemDecoration());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a settled strip changes the selection; dragging and flinging states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // onDestroyView nulls the layout manager, so a late callback must stop here.
                    if (layoutManager == null)
                        return;
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView == null)
                        return;
                    int newSnapPosition = layoutManager.getPosition(snapView);
                    // Settling on the same item again does nothing, which avoids re-posting an
                    // identical result.
                    if (newSnapPosition == snapPosition || newSnapPosition == RecyclerView.NO_POSITION)
                        return;
                    snapPosition = newSnapPosition;
                    adapter.setSnapPosition(snapPosition);

                    // The adapter position is used directly as an index into the view model's
                    // list, since the adapter was given that list.
                    TemplateTree selectedPlaceholder = viewModel.getPlaceholders().getValue().get(newSnapPosition);
                    viewModel.selectPlaceholder(selectedPlaceholder);

                    photoParams.setPlaceholderId(selectedPlaceholder.getId());
                    photoParams.setPlaceholderName(selectedPlaceholder.getName());
                    photoParams.setResizeModel(selectedPlaceholder.getResizeModel());

                    // The result is refreshed on every selection change, so the caller sees the
                    // last placeholder scrolled to even if nothing was captured.
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("selected-placeholder", viewModel.getSelectedPlaceholder().getValue());
                    requireActivity().setResult(Activity.RESULT_OK, returnIntent);
                }
            }
        });

        if (mode != binding.cameraView.getMode())
            binding.cameraView.setMode(mode);

        binding.imgCapture.setImageResource(binding.cameraView.getMode() == Mode.VIDEO ? R.drawable.ic_camera_capture_video : R.drawable.ic_camera_capture_photo);
        binding.imgPhotoVideo.setImageResource(binding.cameraView.getMode() == Mode.VIDEO ? R.drawable.ic_camera_photo : R.drawable.ic_camera_video);
        // The first switch to video sets the shown flag before the dialog appears, so even a
        // cancelled dialog counts as shown. Later switches go straight to onVideoDurationOkClick.
        binding.imgPhotoVideo.setOnClickListener(v -> {
            Mode newMode = binding.cameraView.getMode() == Mode.PICTURE ? Mode.VIDEO : Mode.PICTURE;
            if (newMode == Mode.VIDEO) {
                if (isMaxVideoDurationShown()) {
                    onVideoDurationOkClick();
                } else {
                    setMaxVideoDurationShown();
                    VideoDurationDialogFragment fragment = new VideoDurationDialogFragment();
                    // Gives the dialog a way to reach this fragment's onVideoDurationOkClick.
                    fragment.setTargetFragment(this, 0);
                    fragment.show(requireFragmentManager(), null);
                }
            } else {
                binding.cameraView.setMode(newMode);
                binding.imgCapture.setVideoCapture(false);
                binding.imgPhotoVideo.setImageResource(R.drawable.ic_camera_video);
                mode = Mode.PICTURE;
            }
        });
        binding.imgFlash.setImageResource(isFlashOn ? R.drawable.ic_camera_flash_on : R.drawable.ic_camera_flash_off);
        binding.imgFlash.setOnClickListener(view1 -> {
            isFlashOn = !isFlashOn;
            binding.cameraView.setFlash(isFlashOn ? Flash.ON : Flash.OFF);
            binding.imgFlash.setImageResource(isFlashOn ? R.drawable.ic_camera_flash_on : R.drawable.ic_camera_flash_off);
        });
        binding.imgRotate.setOnClickListener(view1 -> {
            // Facing is not flipped mid-picture; isSelfie tracks the facing so it can be restored
            // on view recreation.
            if (binding.cameraView.isTakingPicture()) return;
            isSelfie = !isSelfie;
            binding.cameraView.toggleFacing();
        });

        // The camera opens and closes with the view lifecycle, not the fragment's.
        binding.cameraView.setLifecycleOwner(getViewLifecycleOwner());
        // The location is read once, when the view is created.
        binding.cameraView.setLocation(App.currentLocation);
        binding.cameraView.setFlash(isFlashOn ? Flash.ON : Flash.OFF);
        binding.cameraView.setFacing(isSelfie ? Facing.FRONT : Facing.BACK);

        FileManager fileManager = new FileManager(requireContext().getApplicationContext());
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // The preview file path is the same for every picture, so the old file is removed
                // before the new one is written.
                String filePath = fileManager.getPhotoPreviewPath();
                File file = new File(filePath);
                file.delete();

                result.toFile(file, file1 -> {
                    // The file is written in the background; the screen may have been left meanwhile.
                    if (!isAdded()) return;
                    TemplateTree selectedPlaceholder = viewModel.getSelectedPlaceholder().getValue();
                    // Without a selected placeholder the capture is dropped and no upload screen
                    // opens.
                    if (selectedPlaceholder == null) return;
                    photoParams.setPlaceholderId(selectedPlaceholder.getId());
                    photoParams.setPlaceholderName(selectedPlaceholder.getName());
                    photoParams.setResizeModel(selectedPlaceholder.getResizeModel());
                    // For pictures no path is carried in the params; videos carry their file path
                    // instead.
                    photoParams.setPhotoPath(null);

                    startActivity(ImageUploadActivity.createIntent(requireContext(), photoParams));
                    if (!constantCapturing)
                        requireActivity().finish();
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                TemplateTree selectedPlaceholder = viewModel.getSelectedPlaceholder().getValue();
                if (selectedPlaceholder == null) return;
                photoParams.setPlaceholderId(selectedPlaceholder.getId());
                photoParams.setPlaceholderName(selectedPlaceholder.getName());
                photoParams.setResizeModel(selectedPlaceholder.getResizeModel());
                photoParams.setPhotoPath(result.getFile().getAbsolutePath());
                startActivity(VideoUploadActivity.createIntent(requireContext(), photoParams));
                if (!constantCapturing)
                    requireActivity().finish();
            }

            @Override
            public void onVideoRecordingStart() {
                // The host is notified first, then the controls fade and the countdown begins from
                // the full 15 seconds.
                stateListener.onStateChanged(PreviewStateListener.State.RECORDING);
                changeViewsBasedOnState(PreviewStateListener.State.RECORDING);
                cameraTimer.start();
            }

            @Override
            public void onVideoRecordingEnd() {
                stateListener.onStateChanged(PreviewStateListener.State.NORMAL);
                changeViewsBasedOnState(PreviewStateListener.State.NORMAL);
                cameraTimer.cancel();
            }

            @Override
            public void onCameraError(@NonNull CameraException exception) {
                super.onCameraError(exception);
            }
        });

        // Clicks within 2000 ms of the last accepted one are ignored, and they do not move the
        // timestamp. For example, after an accepted click at 10000, a click at 11500 is dropped
        // and one at 12001 is accepted. This also means a recording cannot be stopped within 2
        // seconds of starting.
        binding.imgCapture.setOnClickListener(view1 -> {
            long newClickTime = System.currentTimeMillis();
            if (newClickTime <= this.captureClickTime + 2000) {
                return;
            }
            this.captureClickTime = newClickTime;
            // The timestamp is already updated here, so a click during picture taking still starts
            // a new 2-second window.
            if (binding.cameraView.isTakingPicture()) return;
            // A click while recording stops the video
            if (binding.cameraView.isTakingVideo()) {
                binding.cameraView.stopVideo();
            } else {
                if (binding.cameraView.getMode() == Mode.VIDEO) {
                    // The folder is created on demand, and each video gets a name from the current
                    // millisecond time.
                    String path = Constants.PATH_TO_SAVE_VIDEOS + File.separator + "CloseOut";
                    File folder = new File(path);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    String fileName = "VIDEO_" + System.currentTimeMillis() + ".mp4";
                    File videoFile = new File(folder, fileName);
                    binding.cameraView.takeVideo(videoFile, MAX_VIDEO_DURATION_IN_MILLIS);

                } else
                    binding.cameraView.takePicture();
            }
        });

        // Every emission replaces the adapter items, but the initial scroll happens only while no
        // snap position is known.
        viewModel.getPlaceholders().observe(getViewLifecycleOwner(), templateTrees -> {
            adapter.setItems(templateTrees);
            if (snapPosition == -1) {
                snapPosition = viewModel.getIndexOfSelectedPlaceholder();
                adapter.setSnapPosition(snapPosition);
                scrollToPosition(snapPosition);
            }
        });
    }

    @Override
    public void onVideoDurationOkClick() {
        binding.cameraView.setMode(Mode.VIDEO);
        binding.imgCapture.setVideoCapture(true);
        binding.imgPhotoVideo.setImageResource(R.drawable.ic_camera_photo);
        mode = Mode.VIDEO;
    }

    private boolean isMaxVideoDurationShown() {
        // Shares its key with setMaxVideoDurationShown. Once true, the duration dialog never
        // appears again.
        return App.sSharedPreferences.getBoolean("max-video-duration-shown", false);
    }

    public void setMaxVideoDurationShown() {
        App.sSharedPreferences.edit().putBoolean("max-video-duration-shown", true).apply();
    }

    /**
     * scrollToPosition only brings the item on screen. After the next layout pass, the remaining
     * offset to its snap point is scrolled, so it ends up where PagerSnapHelper would settle it.
     * If the view is not laid out yet, no correction is made.
     */
    private void scrollToPosition(int position) {
        binding.recyclerView.scrollToPosition(position);
        binding.recyclerView.post(() -> {
            View view = layoutManager.findViewByPosition(position);
            if (view == null)
                return;
            int[] snapDistance = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
            int dx = snapDistance[0];
            int dy = snapDistance[1];
            if (dx != 0 || dy != 0)
                binding.recyclerView.scrollBy(dx, dy);
        });
    }

    /**
     * Recording fades the controls to 0 and then hides them as INVISIBLE, so they keep their
     * layout space. The end actions are wrapped in npeSafe because they may run after
     * onDestroyView has nulled the binding. Returning to normal makes each view visible at the
     * start, so its fade-in can be seen.
     */
    private void changeViewsBasedOnState(PreviewStateListener.State state) {
        if (state == PreviewStateListener.State.RECORDING) {
            binding.imgPreviousPhoto.animate().alpha(0).withEndAction(() -> npeSafe(() -> binding.imgPreviousPhoto.setVisibility(View.INVISIBLE)));
            binding.imgFlash.animate().alpha(0).withEndAction(() -> npeSafe(() -> binding.imgFlash.setVisibility(View.INVISIBLE)));
            binding.imgPhotoVideo.animate().alpha(0).withEndAction(() -> npeSafe(() -> binding.imgPhotoVideo.setVisibility(View.INVISIBLE)));
            binding.imgRotate.animate().alpha(0).withEndAction(() -> npeSafe(() -> binding.imgRotate.setVisibility(View.INVISIBLE)));
            binding.recyclerView.animate().alpha(0).withEndAction(() -> npeSafe(() -> binding.recyclerView.setVisibility(View.INVISIBLE)));
        } else {
            binding.imgPreviousPhoto.animate().alpha(1).withStartAction(() -> binding.imgPreviousPhoto.setVisibility(View.VISIBLE));
            binding.imgFlash.animate().alpha(1).withStartAction(() -> binding.imgFlash.setVisibility(View.VISIBLE));
            binding.imgPhotoVideo.animate().alpha(1).withStartAction(() -> binding.imgPhotoVideo.setVisibility(View.VISIBLE));
            binding.imgRotate.animate().alpha(1).withStartAction(() -> binding.imgRotate.setVisibility(View.VISIBLE));
            binding.recyclerView.animate().alpha(1).withStartAction(() -> binding.recyclerView.setVisibility(View.VISIBLE));

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation is tracked only while resumed; the listener is disabled again in onPause.
        orientationListener.enable();
    }

    @Override
    public void onPause() {
        super.onPause();
        orientationListener.disable();
        // Only the countdown is cancelled on pause; the recording itself is not stopped here.
        cameraTimer.cancel();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SNAP_POSITION, snapPosition);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The adapter is created in onViewCreated, which runs before this method, so a restored
        // snap position reaches it here.
        adapter.setSnapPosition(snapPosition);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing view-bound objects here is why the scroll callback checks layoutManager and
        // the animation end actions use npeSafe.
        binding = null;
        adapter = null;
        layoutManager = null;
        snapHelper = null;
    }

    public void onVolumePress() {
        // Goes through the same click handler, including the 2-second debounce.
        binding.imgCapture.callOnClick();
    }

    /**
     * Swallows only NullPointerException, as raised by callbacks that outlive the binding.
     */
    private void npeSafe(Runnable runnable) {
        try {
            runnable.run();
        } catch (NullPointerException ex) {
            // ignore
        }
    }

    private class CameraTimer extends CountDownTimer {

        public CameraTimer() {
            // Counts down from 15000 ms, ticking about once per second.
            super(MAX_VIDEO_DURATION_IN_MILLIS, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds to the nearest second, because ticks arrive slightly before whole seconds.
            // For example, 14980 ms gives (14980+500)/1000 = 15, shown as "00:15", and 9400 ms
            // gives 9, shown as "00:09".
            long secondsUntilFinished = (millisUntilFinished + 500) / 1000;
            // The fixed English locale keeps ASCII digits, and the "00:" minutes prefix holds
            // because the duration stays under a minute.
            String time = String.format(Locale.ENGLISH, "00:%02d", secondsUntilFinished);
            timerListener.onTimerChanged(time);
        }

        @Override
        public void onFinish() {
            timerListener.onTimerChanged("00:00");
        }
    }

    public interface PreviewTimerListener {
        void onTimerChanged(String time);
    }

    public interface PreviewStateListener {
        enum State {
            NORMAL, RECORDING
        }

        void onStateChanged(State state);
    }

    /**
     * Shares its simple name with the package-level base class, so the superclass is written fully
     * qualified.
     */
    private class OrientationHelper extends rs.torlabex.closeout.ui.activities.camera.OrientationHelper {

        public OrientationHelper(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(Orientation oldOrientation, Orientation newOrientation) {
            // Going from portrait (0) to reverse landscape, the icons are first set to 360 and
            // then animated to 270, so they turn 90 degrees back rather than 270 forward.
            if (newOrientation == Orientation.LANDSCAPE_REVERSE && oldOrientation == Orientation.PORTRAIT) {
                binding.imgRotate.setRotation(360);
                binding.imgFlash.setRotation(360);
                binding.imgPreviousPhoto.setRotation(360);
                binding.imgPhotoVideo.setRotation(360);

                binding.imgRotate.animate().rotation(270);
                binding.imgFlash.animate().rotation(270);
                binding.imgPreviousPhoto.animate().rotation(270);
                binding.imgPhotoVideo.animate().rotation(270);
            } else if (newOrientation == Orientation.PORTRAIT && oldOrientation == Orientation.LANDSCAPE_REVERSE) {
                // The reverse move animates 270 to 360, then snaps to the equal angle 0, so later
                // rotations start from 0.
                binding.imgRotate.animate().rotation(360).withEndAction(() -> npeSafe(() -> binding.imgRotate.setRotation(0)));
                binding.imgFlash.animate().rotation(360).withEndAction(() -> npeSafe(() -> binding.imgFlash.setRotation(0)));
                binding.imgPreviousPhoto.animate().rotation(360).withEndAction(() -> npeSafe(() -> binding.imgPreviousPhoto.setRotation(0)));
                binding.imgPhotoVideo.animate().rotation(360).withEndAction(() -> npeSafe(() -> binding.imgPhotoVideo.setRotation(0)));
            } else {
                int rotation;
                // Maps PORTRAIT to 0, PORTRAIT_REVERSE to 180 and LANDSCAPE to 90; any other
                // orientation gets 270.
                if (newOrientation == Orientation.PORTRAIT) {
                    rotation = 0;
                } else if (newOrientation == Orientation.PORTRAIT_REVERSE) {
                    rotation = 180;
                } else if (newOrientation == Orientation.LANDSCAPE) {
                    rotation = 90;
                } else {
                    rotation = 270;
                }

                binding.imgRotate.animate().rotation(rotation);
                binding.imgFlash.animate().rotation(rotation);
                binding.imgPreviousPhoto.animate().rotation(rotation);
                binding.imgPhotoVideo.animate().rotation(rotation);
            }

        }
    }
}
