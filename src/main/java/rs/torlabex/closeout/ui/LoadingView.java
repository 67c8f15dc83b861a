/*
 * An image view that shows a looping animated spinner while loading and stays hidden otherwise.
 * init loads the animated vector, restarts it whenever it ends so it loops, and starts the view
 * hidden. setLoading switches visibility, starts or stops the animation, and records the flag that
 * isLoading returns.
 */
package rs.torlabex.closeout.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import rs.torlabex.closeout.R;

public class LoadingView extends AppCompatImageView {
    private boolean loading;
    private AnimatedVectorDrawableCompat drawable;
    /**
     * Bound to the main looper, so the restart runs on the UI thread as a separate message rather
     * than inside the end callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        this.drawable = AnimatedVectorDrawableCompat.create(getContext(), R.drawable.animation_loading);
        drawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
            @Override
            public void onAnimationEnd(Drawable drawable) {
                // Starting again on every end makes the one-shot animation loop until
                // setLoading(false) stops it.
                handler.post(() -> LoadingView.this.drawable.start());
            }
        });
        setImageDrawable(drawable);
        // Hidden from construction until the first setLoading(true).
        setVisibility(View.GONE);
    }

    public void setLoading(boolean loading) {
        // The flag is stored before the view changes, so isLoading matches the latest call even
        // while the drawable is still stopping.
        this.loading = loading;
        if (loading) {
            setVisibility(View.VISIBLE);
            drawable.start();
        } else {
            setVisibility(View.GONE);
            drawable.stop();
        }
    }

    public boolean isLoading() {
        return loading;
    }
}
