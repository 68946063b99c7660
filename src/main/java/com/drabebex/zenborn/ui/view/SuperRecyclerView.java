package com.drabebex.zenborn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that calls OnBottomCallback.onBottom() when a downward scroll reaches its last
 * item. The lists load their next page there.
 */
public class SuperRecyclerView extends RecyclerView {

    private OnBottomCallback mOnBottomCallback;

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBottomCallback(OnBottomCallback onBottomCallback) {
        mOnBottomCallback = onBottomCallback;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 向下滑动且已不能再向下滑，即到了最后一项
        if (dy > 0 && !canScrollVertically(1) && mOnBottomCallback != null) {
            mOnBottomCallback.onBottom();
        }
    }

    public interface OnBottomCallback {
        void onBottom();
    }
}
