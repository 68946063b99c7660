// Stand-in for RangeSeekBar (com.jaygoo.widget): a single-thumb bar from 0 to 100. Touching or
// dragging moves the left thumb to the touch and reports it; the indicator text is drawn over the thumb.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final SeekBar leftSB = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeChangedListener callback;
    private String indicatorText;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public SeekBar getLeftSeekBar() {
        return leftSB;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        callback = listener;
    }

    public void setIndicatorTextStringFormat(String format) {
        // This stub keeps the string and draws it as given; RangeSeekBar uses it as a
        // String.format pattern for the thumb's value.
        indicatorText = format;
        invalidate();
    }

    public void setProgress(float value) {
        moveThumb(value, false);
    }

    private void moveThumb(float value, boolean isFromUser) {
        leftSB.progress = Math.max(MIN, Math.min(MAX, value));
        invalidate();
        if (callback != null) {
            callback.onRangeChanged(this, leftSB.progress, MAX, isFromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (!isEnabled() || width <= 0) {
            return false;
        }
        float value = MIN + (MAX - MIN) * (event.getX() - getPaddingLeft()) / width;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (callback != null) {
                    callback.onStartTrackingTouch(this, true);
                }
                moveThumb(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(value, true);
                if (callback != null) {
                    callback.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = (int) (48 * getResources().getDisplayMetrics().density);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float y = getHeight() * 2 / 3f;
        float x = left + (right - left) * (leftSB.progress - MIN) / (MAX - MIN);
        float radius = paint.getStrokeWidth() * 2;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(Color.parseColor("#4F97EF"));
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius, paint);
        if (indicatorText != null) {
            canvas.drawText(indicatorText, x, y - radius * 2, paint);
        }
    }
}
