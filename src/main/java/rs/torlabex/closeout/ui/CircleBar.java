/*
 * Draws a ring split into coloured arcs, one per data item, with text in the middle. Colours,
 * stroke, gap and text come from XML attributes. The count-based setData turns counts into
 * percentages. onMeasure sets the text size and caches its bounds, and onDraw uses those bounds to
 * centre the text. onDraw walks the items clockwise from the start angle, leaving a gap between
 * neighbouring arcs.
 */
package rs.torlabex.closeout.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import rs.torlabex.closeout.R;

public class CircleBar extends View {

    /**
     * Canvas angles start at three o'clock and run clockwise, so 270 degrees puts the first arc at
     * the top.
     */
    public static final float DEFAULT_START_ANGLE = 270.0f;
    public static final float DEFAULT_SPACE_BETWEEN = 4.0f;
    public static final float DEFAULT_STROKE_WIDTH = 2.2f;
    public static final int DEFAULT_PENDING_COLOR = 0xFF579BFC;
    public static final int DEFAULT_ACCEPTED_COLOR = 0xFF20C875;
    public static final int DEFAULT_EMPTY_COLOR = 0x5454544D;
    public static final int DEFAULT_TEXT_COLOR = 0xFF25252C;

    /**
     * Each item's percentage lies in 0..100. Items are drawn in list order, and their percentages
     * are expected to add up to about 100 so the ring closes.
     */
    private List<CircleBar.Data> data = new ArrayList<>();
    private int emptyColor;
    private int acceptedColor;
    private int pendingColor;
    private final Paint circlePaint = new Paint();
    private final Paint textPaint = new Paint();
    private final Rect textBounds = new Rect();
    private String text;
    private final float startAngle;
    private final float spaceBetween;

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textColor;
        float strokeWidth;
        TypedArray styledAttrs = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.CircleBar,
                0, 0);
        try {
            // startAngle and spaceBetween are final, so they must be assigned here. The finally
            // block recycles the TypedArray even if a read throws.
            startAngle = styledAttrs.getFloat(R.styleable.CircleBar_startAngle, DEFAULT_START_ANGLE);
            // The defaults are in dp and are converted to pixels. getDimensionPixelSize returns an
            // int, so the stroke width is a whole number of pixels.
            strokeWidth = styledAttrs.getDimensionPixelSize(R.styleable.CircleBar_strokeWidth, dpToPx(DEFAULT_STROKE_WIDTH));
            // onDraw subtracts this value from each arc's sweep, so there it acts as degrees.
            spaceBetween = styledAttrs.getDimensionPixelSize(R.styleable.CircleBar_spaceBetween, dpToPx(DEFAULT_SPACE_BETWEEN));
            text = styledAttrs.getString(R.styleable.CircleBar_text);
            if (text == null) {
                text = "";
            }
            textColor = styledAttrs.getColor(R.styleable.CircleBar_textColor, DEFAULT_TEXT_COLOR);
            emptyColor = styledAttrs.getColor(R.styleable.CircleBar_emptyColor, DEFAULT_EMPTY_COLOR);
            acceptedColor = styledAttrs.getColor(R.styleable.CircleBar_acceptedColor, DEFAULT_ACCEPTED_COLOR);
            pendingColor = styledAttrs.getColor(R.styleable.CircleBar_pendingColor, DEFAULT_PENDING_COLOR);
        } finally {
            styledAttrs.recycle();
        }

        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);

        // In the layout editor preview, a 25/25/50 sample shows the three colours.
        if (this.isInEditMode()) {
            this.data = new ArrayList<>();
            this.data.add(new CircleBar.Data(acceptedColor, 25));
            this.data.add(new CircleBar.Data(pendingColor, 25));
            this.data.add(new CircleBar.Data(emptyColor, 50));
        }

    }

    /**
     * Null becomes an empty list. Items at zero percent are dropped so they don't take up a gap.
     * The result is a new list, so later changes to the caller's list are not drawn.
     */
    public void setData(final List<CircleBar.Data> data) {
        this.data = (data == null ? Collections.<CircleBar.Data>emptyList() : data)
                .stream()
                .filter(CircleBar.Data::isPositive)
                .collect(Collectors.toList());
        invalidate();
    }

    public void setData(final long emptyCount,
                        final long acceptedCount,
                        final long pendingCount) {
        // total is a float so the divisions keep their fractions: counts 2, 1, 1 give accepted 25,
        // pending 25, empty 50. With all counts at zero, each ratio is 0/0, which is NaN. NaN > 0
        // is false, so hasData is false and a full empty ring is drawn instead.
        float total = emptyCount + acceptedCount + pendingCount;

        List<CircleBar.Data> data = new ArrayList<>();
        data.add(new CircleBar.Data(acceptedColor, (acceptedCount / total) * 100));
        data.add(new CircleBar.Data(pendingColor, (pendingCount / total) * 100));
        data.add(new CircleBar.Data(emptyColor, (emptyCount / total) * 100));

        boolean hasData = data.stream().anyMatch(dataItem -> dataItem.getPercentage() > 0);
        if (!hasData) {
            data = new ArrayList<>();
            data.add(new CircleBar.Data(emptyColor, 100));
        }
        setData(data);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        // The text's bounds are measured in onMeasure, so new text needs a layout pass before it
        // can be centred.
        requestLayout();
        invalidate();
    }

    public void setTextColor(final int color) {
        // Colour does not affect the text size or bounds, so a redraw is enough.
        textPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view stays square, using the smaller of the two spec sizes, while resolveSize still
        // honours EXACTLY and AT_MOST limits.
        int size = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        // The full stroke width is subtracted because half of it sits on each side of the ring.
        int availableWidth = width - (int) (getPaddingLeft() + getPaddingRight() + circlePaint.getStrokeWidth());
        int availableHeight = height - (int) (getPaddingTop() + getPaddingBottom() + circlePaint.getStrokeWidth());
        float availableSpace = Math.min(availableWidth, availableHeight);
        // Example: a 300 px square with no padding and a 6 px stroke leaves 294, giving a text
        // size of 98.
        textPaint.setTextSize(availableSpace / 3.0f);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square ring is centred in the view by splitting the leftover width and height
        // evenly. It is inset by half the stroke so the stroke stays inside the bounds.
        int size = Math.min(getWidth(), getHeight());
        int emptyY = getHeight() - size;
        float emptyX = (getWidth() - size) / 2.0f;
        float left = emptyX + getPaddingLeft() + circlePaint.getStrokeWidth() / 2.0f;
        float top = (float) emptyY / 2 + getPaddingTop() + circlePaint.getStrokeWidth() / 2.0f;
        float right = getWidth() - emptyX - getPaddingRight() - circlePaint.getStrokeWidth() / 2.0f;
        float bottom = getHeight() - (float) emptyY / 2 - getPaddingBottom() - circlePaint.getStrokeWidth() / 2.0f;
        float currentAngle = startAngle;
        float spaceBetween = this.spaceBetween;
        // A single item draws without a gap, so it makes a full circle. Otherwise the first arc is
        // shifted by half a gap, which puts the gaps between arcs. Example: start 270, gap 4,
        // items 25 and 75. The first arc runs from 272 for 86 degrees, the second from 362 for 266
        // degrees, and the second ends at 628, four degrees short of 272.
        for (int i = 0; i < data.size(); i++) {
            final CircleBar.Data data = this.data.get(i);
            float offsetAngle;
            if (this.data.size() == 1) {
                offsetAngle = 0.0f;
            } else {
                offsetAngle = spaceBetween;
            }
            if (i == 0) {
                currentAngle += offsetAngle / 2;
            }
            circlePaint.setColor(data.getColor());
            float arcAngle = data.getPercentage() * 360 / 100 - offsetAngle;
            canvas.drawArc(left,
                    top,
                    right,
                    bottom,
                    currentAngle,
                    arcAngle,
                    false,
                    circlePaint);
            currentAngle += arcAngle + offsetAngle;
        }
        // Subtracting the cached bounds' centre moves the text's visual middle, not its baseline
        // origin, onto the view's centre.
        float x = getWidth() / 2.0f - textBounds.exactCenterX();
        float y = getHeight() / 2.0f - textBounds.exactCenterY();
        canvas.drawText(text, x, y, textPaint);
    }

    private int dpToPx(float dp) {
        float density = getResources().getDisplayMetrics().density;
        // Truncates: 2.2 dp at density 2.625 is 5.775, which gives 5 px.
        return (int) (dp * density);
    }

    public static class Data {
        private final int color;
        private final float percentage;

        public Data(final int color, final float percentage) {
            this.color = color;
            // Values are clamped to 0..100. NaN passes through unchanged, because both comparisons
            // are false for it.
            if (percentage > 100.0f) {
                this.percentage = 100.0f;
            } else if (percentage < 0.0f) {
                this.percentage = 0.0f;
            } else {
                this.percentage = percentage;
            }
        }

        /**
         * The list form of setData uses this to drop items with nothing to draw, including NaN
         * ones.
         */
        private static boolean isPositive(final Data dataItem) {
            return dataItem.getPercentage() > 0;
        }

        public int getColor() {
            return color;
        }

        public float getPercentage() {
            return percentage;
        }
    }
}
