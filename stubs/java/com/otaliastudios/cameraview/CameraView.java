// Stand-in for the camera library (com.otaliastudios.cameraview): the camera is a device, which
// this machine lacks. Written from the app's callers.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A camera preview that shows nothing. The camera is open while the lifecycle owner is resumed;
 * pictures and videos are taken only then. Listeners are called on the main thread.
 */
public class CameraView extends FrameLayout {

    // An MP4 file type box alone: the smallest file that says what it is.
    private static final byte[] VIDEO_BYTES = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Runnable videoLimit = this::stopVideo;
    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_RESUME) {
            opened = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stopVideo();
            opened = false;
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            listeners.clear();
            handler.removeCallbacksAndMessages(null);
        }
    };

    private LifecycleOwner lifecycleOwner;
    private boolean opened;
    private Mode mode = Mode.PICTURE;
    private Facing facing = Facing.BACK;
    private boolean takingPicture;
    private File videoFile;

    public CameraView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(lifecycleObserver);
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * There is no flash to fire.
     */
    public void setFlash(Flash flash) {
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public Facing toggleFacing() {
        facing = facing == Facing.BACK ? Facing.FRONT : Facing.BACK;
        return facing;
    }

    /**
     * No position is written into the pictures.
     */
    public void setLocation(Location location) {
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    public boolean isTakingVideo() {
        return videoFile != null;
    }

    public void takePicture() {
        if (!opened || takingPicture) {
            return;
        }
        takingPicture = true;
        handler.post(() -> {
            takingPicture = false;
            PictureResult result = new PictureResult();
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }

    /**
     * Records until stopVideo, or until durationInMillis has passed.
     */
    public void takeVideo(@NonNull File file, int durationInMillis) {
        if (!opened || isTakingVideo()) {
            return;
        }
        videoFile = file;
        handler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoRecordingStart();
            }
        });
        handler.postDelayed(videoLimit, durationInMillis);
    }

    /**
     * Writes the video file, then reports the end of recording and the video taken, or an error
     * when the file cannot be written.
     */
    public void stopVideo() {
        if (!isTakingVideo()) {
            return;
        }
        handler.removeCallbacks(videoLimit);
        File file = videoFile;
        videoFile = null;
        IOException error = null;
        try (OutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(VIDEO_BYTES);
        } catch (IOException e) {
            error = e;
        }
        IOException writeError = error;
        handler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onVideoRecordingEnd();
                if (writeError == null) {
                    listener.onVideoTaken(new VideoResult(file));
                } else {
                    listener.onCameraError(new CameraException(writeError));
                }
            }
        });
    }
}
