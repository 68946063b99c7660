/*
 * Clips drawing to the view's bounds with corners rounded to 5dp, recomputed on every draw so
 * changes in size are followed.
 */
package com.drabebex.zenborn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to a rectangle with rounded corners (5dp).
 */
public class RoundedImagView extends ImageView {

    private Path mPath = new Path();
    private RectF mRect = new RectF();

    public RoundedImagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Converts 5dp to pixels; at a density of 3 this gives 15px.
        float radius = 5 * getResources().getDisplayMetrics().density;
        // Rebuilt on each draw from the current width and height.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // The clip must come before super.onDraw so the image's corners are cut.
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
