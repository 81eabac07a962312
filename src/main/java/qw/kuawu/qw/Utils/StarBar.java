/*
 * Draws five stars as squares 24dp wide with half-star gaps, and fills each one by how much of it
 * the mark covers. The mark lives in starMark, which setStarMark clamps to 0..5. Both code and
 * touches go through setStarMark before redrawing, and touches also pass the clamped value to the
 * listener.
 */
package qw.kuawu.qw.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A rating of five stars, each drawn as a square: filled up to the mark, outlined after it. A tap
 * or a drag sets the mark (whole stars when setIntegerMark(true)) and tells the listener.
 */
public class StarBar extends View {
    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private static final int STARS = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean integerMark;
    private float starMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFFA000);
        empty.setColor(0xFFFFA000);
        empty.setStyle(Paint.Style.STROKE);
        empty.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Ceil comes before the clamp: in whole-star mode 1.2 becomes 2, and -0.3 becomes 0.
        starMark = Math.max(0, Math.min(STARS, integerMark ? (float) Math.ceil(mark) : mark));
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    private float starSize() {
        return 24 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) starSize();
        // Each star takes 1.5 star widths with its gap, so five need 7.5; at density 2 that is 360
        // by 48 pixels before resolveSize applies the parent's limits.
        setMeasuredDimension(resolveSize(size * STARS * 3 / 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize(), gap = size / 2;
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap);
            canvas.drawRect(left + 1, 1, left + size - 1, size - 1, empty);
            // The covered share of star i: with mark 2.5, stars 0 and 1 fill, star 2 fills half,
            // and stars 3 and 4 keep only their outline.
            float part = Math.max(0, Math.min(1, starMark - i));
            if (part > 0) canvas.drawRect(left, 0, left + size * part, size, filled);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN || event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Each star-plus-gap span counts as one mark, so at density 2 a touch at x=100 gives
            // 100/72 ≈ 1.39, or 2 in whole-star mode.
            setStarMark(event.getX() / (starSize() * 3 / 2));
            if (onStarChangeListener != null) onStarChangeListener.onStarChange(starMark);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
