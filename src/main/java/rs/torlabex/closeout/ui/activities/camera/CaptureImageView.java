/*
 * Capture button image that swaps between two animated vector drawables to show photo or video
 * mode, playing the chosen animation each time the mode is set.
 */
package rs.torlabex.closeout.ui.activities.camera;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import rs.torlabex.closeout.R;

public class CaptureImageView extends AppCompatImageView {

    private AnimatedVectorDrawableCompat drawablePhoto;
    private AnimatedVectorDrawableCompat drawableVideo;
    public CaptureImageView(Context context) {
        super(context);
        init();
    }

    public CaptureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CaptureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so both drawables exist before setVideoCapture runs; they are
     * built once per view and reused on each switch.
     */
    private void init() {
        this.drawablePhoto = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.animation_capture_red_to_white);
        this.drawableVideo = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.animation_capture_white_to_red);
    }

    /**
     * true shows and starts the video drawable, false the photo drawable.
     */
    public void setVideoCapture(boolean isVideo) {
        if (isVideo) {
            setImageDrawable(drawableVideo);
            drawableVideo.start();
        } else {
            setImageDrawable(drawablePhoto);
            drawablePhoto.start();
        }
    }
}
