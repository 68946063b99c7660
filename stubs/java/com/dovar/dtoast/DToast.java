// Stand-in for DToast (com.dovar.dtoast): shows its layout (layout_toast, text in tv_content_default)
// as a system Toast with a custom view. One toast is shown at a time; a new one replaces the last.
package com.dovar.dtoast;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class DToast {
    private static final int DURATION_SHORT = 2000;

    private static ToastImpl sCurrent;

    private DToast() {
    }

    public static IToast make(Context context) {
        return new ToastImpl(context);
    }

    /**
     * Cancels the toast on screen, whichever context made it.
     */
    public static void cancel() {
        if (sCurrent != null) {
            sCurrent.cancel();
        }
    }

    /**
     * Cancels the toast on screen if this activity made it.
     */
    public static void cancelActivityToast(Activity activity) {
        if (sCurrent != null && sCurrent.mContext == activity) {
            sCurrent.cancel();
        }
    }

    private static final class ToastImpl implements IToast {
        private final Context mContext;
        private final View mView;
        private int mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        private int mXOffset;
        private int mYOffset;
        private int mDuration = DURATION_SHORT;
        private Toast mToast;

        ToastImpl(Context context) {
            mContext = context;
            mView = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
        }

        @Override
        public IToast setText(int id, String text) {
            TextView textView = mView.findViewById(id);
            if (textView != null) {
                textView.setText(text);
            }
            return this;
        }

        @Override
        public IToast setGravity(int gravity, int xOffset, int yOffset) {
            mGravity = gravity;
            mXOffset = xOffset;
            mYOffset = yOffset;
            return this;
        }

        @Override
        public IToast setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        @Override
        public void show() {
            DToast.cancel();
            mToast = new Toast(mContext);
            mToast.setView(mView);
            mToast.setGravity(mGravity, mXOffset, mYOffset);
            // The system toast knows two lengths: 2000 ms (short) and 3500 ms (long).
            mToast.setDuration(mDuration > DURATION_SHORT ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            mToast.show();
            sCurrent = this;
        }

        private void cancel() {
            if (mToast != null) {
                mToast.cancel();
            }
            if (sCurrent == this) {
                sCurrent = null;
            }
        }
    }
}
