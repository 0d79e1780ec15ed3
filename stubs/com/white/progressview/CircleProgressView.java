// Stand-in for com.white.progressview.CircleProgressView (progress view library, not served by any registry).
// Own small replacement: a ring with the reached part and the percent in the middle.
package com.white.progressview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a ring of the normal colour, the reached part of it (progress / max, clockwise from the
 * top) in the reach colour, and the percent as text. Style 1 fills the inside of the ring with
 * the inner background colour; style 0 leaves it clear.
 */
public class CircleProgressView extends View {

    private int progress;
    private int max = 100;
    private int style;
    private float radius;
    private float barSize;
    private int innerBackgroundColor = Color.TRANSPARENT;
    private int textColor = Color.BLACK;
    private int normalBarColor = Color.LTGRAY;
    private int reachBarColor = Color.BLUE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(30);
        barSize = dp(4);
    }

    private float dp(int value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgressStyle(int style) {
        this.style = style;
        invalidate();
    }

    /** Ring width in dp. */
    public void setNormalBarSize(int sizeDp) {
        barSize = dp(sizeDp);
        requestLayout();
        invalidate();
    }

    /** Radius of the ring's centre line in dp. */
    public void setRadius(int radiusDp) {
        radius = dp(radiusDp);
        requestLayout();
        invalidate();
    }

    public void setInnerBackgroundColor(int color) {
        innerBackgroundColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setNormalBarColor(int color) {
        normalBarColor = color;
        invalidate();
    }

    public void setReachBarColor(int color) {
        reachBarColor = color;
        invalidate();
    }

    /** Loading animation: runs the progress from {@code from} up to max in {@code duration} ms. */
    public void setProgressInTime(int from, long duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(from, max);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = Math.round(2 * radius + barSize);
        setMeasuredDimension(
                resolveSize(side + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(side + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float r = Math.min(radius, (Math.min(w, h) - barSize) / 2);
        if (r <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        int reached = Math.max(0, Math.min(progress, max));

        if (style == 1) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(innerBackgroundColor);
            canvas.drawCircle(cx, cy, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barSize);
        paint.setColor(normalBarColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(reachBarColor);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawArc(oval, -90, 360f * reached / max, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r * 0.6f);
        String text = reached * 100 / max + "%";
        canvas.drawText(text, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
