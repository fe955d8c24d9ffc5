/*
 * Draws its image clipped to a rounded rectangle that covers the whole view, with one radius for
 * every corner. The clip path is rebuilt on each draw from the current width and height, so a
 * resize needs no extra step.
 */
package com.galsario.afarinak.tv.utils.customClass;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public class ImageViewCustom extends ImageView {
    private Paint paint  = new Paint();
    public float cornerRadius = 10; // Radius applied to all four corners
    /**
     * Reused across draws and reset before each rebuild.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public ImageViewCustom(Context context) {
        super(context);
    }

    public ImageViewCustom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCustom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageViewCustom(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping happens before ImageView draws, so the drawable stays inside the rounded
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setCornerRadius(float radius) {
        // The radius is in canvas pixels; invalidate triggers a redraw so the new clip takes
        // effect.
        cornerRadius = radius;
        invalidate();
    }
}
