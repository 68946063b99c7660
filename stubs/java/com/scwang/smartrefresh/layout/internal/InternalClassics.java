// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the base of the classic header and footer,
// a line of text that follows the pull.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshInternal;

public abstract class InternalClassics extends TextView implements RefreshInternal {

    public InternalClassics(Context context, String text) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setTextColor(colors[1]);
        }
    }
}
