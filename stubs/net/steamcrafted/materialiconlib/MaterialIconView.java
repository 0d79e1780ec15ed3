// Stand-in for net.steamcrafted.materialiconlib.MaterialIconView (MaterialIcon library, not served by any registry).
// Own small replacement: draws one plain shape per icon in one colour.
package net.steamcrafted.materialiconlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ZenveVo.TTSTekaTekiSilangOffline2019.R;

/**
 * An icon view: set the icon in code (setIcon) or in a layout (app:materialIcon), the colour with
 * setColor and an optional fixed size with setSizeDp; without a size the icon fills the view.
 */
public class MaterialIconView extends View {

    private MaterialDrawableBuilder.IconValue icon;
    private int sizePx = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MaterialIconView(Context context) {
        this(context, null);
    }

    public MaterialIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialIconView);
        int index = a.getInt(R.styleable.MaterialIconView_materialIcon, -1);
        a.recycle();
        if (index >= 0) {
            icon = MaterialDrawableBuilder.IconValue.values()[index];
        }
    }

    public void setIcon(MaterialDrawableBuilder.IconValue icon) {
        this.icon = icon;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setSizeDp(int dp) {
        sizePx = Math.round(dp * getResources().getDisplayMetrics().density);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = sizePx > 0 ? sizePx : Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(
                resolveSize(side + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(side + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (icon == null) {
            return;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float s = Math.min(w, h);
        if (sizePx > 0) {
            s = Math.min(s, sizePx);
        }
        if (s <= 0) {
            return;
        }
        float l = getPaddingLeft() + (w - s) / 2;
        float t = getPaddingTop() + (h - s) / 2;
        path.reset();
        switch (icon) {
            case LOCK:
                // shackle as an outlined box, body as a filled box over its lower half
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(s * 0.1f);
                canvas.drawRect(l + s * 0.3f, t + s * 0.1f, l + s * 0.7f, t + s * 0.5f, paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(l + s * 0.15f, t + s * 0.45f, l + s * 0.85f, t + s * 0.95f, paint);
                return;
            case CHEVRON_LEFT:
                triangle(l, t, s, 0.3f, 0.7f);
                break;
            case CHEVRON_RIGHT:
                triangle(l, t, s, 0.7f, 0.3f);
                break;
            case CHEVRON_DOUBLE_LEFT:
                triangle(l, t, s, 0.15f, 0.5f);
                triangle(l, t, s, 0.5f, 0.85f);
                break;
            case CHEVRON_DOUBLE_RIGHT:
                triangle(l, t, s, 0.5f, 0.15f);
                triangle(l, t, s, 0.85f, 0.5f);
                break;
        }
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }

    /** Adds a triangle with its tip at tipX and its base at baseX (fractions of the icon side). */
    private void triangle(float l, float t, float s, float tipX, float baseX) {
        path.moveTo(l + s * baseX, t + s * 0.2f);
        path.lineTo(l + s * tipX, t + s * 0.5f);
        path.lineTo(l + s * baseX, t + s * 0.8f);
        path.close();
    }
}
