/*
 * Draws a thin horizontal bar split into a reached part, a percentage label and an unreached part.
 * The label sits at the end of the reached part, so it slides along as progress grows. Setters
 * store a value and call invalidate; all drawing happens in onDraw, from the current progress and
 * max.
 */
package com.drabebex.baselib.download.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 水平进度条：已完成部分、百分比文字、未完成部分
 */
public class NumberProgressBar extends View {

    private int max = 100;
    private int progress;
    private int reachedBarColor = Color.rgb(66, 145, 241);
    private int unreachedBarColor = Color.rgb(204, 204, 204);
    private int progressTextColor = Color.rgb(66, 145, 241);

    /**
     * One Paint is shared by all three parts, so its colour is reset before each draw call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Bar height and the gaps on each side of the label are 2dp and 3dp, converted to pixels
        // once here.
        barHeight = 2 * density;
        textOffset = 3 * density;
        // A 12sp text size, so the label follows the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setReachedBarColor(int color) {
        reachedBarColor = color;
        invalidate();
    }

    public void setProgressTextColor(int color) {
        progressTextColor = color;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside 0..max are ignored, not clamped: with max 100, setProgress(120) keeps the
        // previous progress and does not redraw.
        if (progress >= 0 && progress <= max) {
            this.progress = progress;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content height is the taller of the label and the bar, plus vertical padding.
        // resolveSize then respects the parent's exact or at-most constraint.
        int height = (int) Math.max(paint.descent() - paint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic truncates the percentage: progress 37 with max 200 gives 3700 / 200 =
        // 18%.
        String text = progress * 100 / max + "%";
        float textWidth = paint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float top = centerY - barHeight / 2;
        float bottom = centerY + barHeight / 2;

        // The reached length is the progress fraction of the width left after the label and its
        // two gaps. For example, width 300, label 30 and gaps of 9 leave 252, so at 50 of 100 the
        // reached part ends 126px from the left padding.
        float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;
        // At zero progress reachedEnd equals left, so no reached rectangle is drawn.
        if (reachedEnd > left) {
            paint.setColor(reachedBarColor);
            canvas.drawRect(left, top, reachedEnd, bottom, paint);
        }

        float textStart = reachedEnd + textOffset;
        paint.setColor(progressTextColor);
        // Subtracting half of descent plus ascent moves the baseline so that the text is centred
        // vertically on the bar.
        canvas.drawText(text, textStart, centerY - (paint.descent() + paint.ascent()) / 2, paint);

        float unreachedStart = textStart + textWidth + textOffset;
        // When the label already reaches the right edge, as at 100%, the unreached part is
        // skipped.
        if (unreachedStart < right) {
            paint.setColor(unreachedBarColor);
            canvas.drawRect(unreachedStart, top, right, bottom, paint);
        }
    }
}
