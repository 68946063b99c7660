/*
 * Wraps the DToast library to show bottom-centred toasts with fixed durations and to cancel them,
 * and skips any show call whose context or message is null.
 */
package com.drabebex.baselib.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;

import com.dovar.dtoast.DToast;
import com.drabebex.baselib.R;

public class ToastUtil {
    /**
     * 禁用构造器
     */
    private ToastUtil() {
        // Throwing here also stops creation through reflection, because the constructor body still
        // runs.
        throw new UnsupportedOperationException("you can't instance me");
    }

    /**
     * 显示长吐司消息
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void showLongToast(Context context, String message) {
        if (context != null && message != null) {
            // Puts the text in the layout's default text view at bottom centre with a vertical
            // offset of 30, shown for 3500 ms.
            DToast.make(context).setText(R.id.tv_content_default, message).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30).setDuration(3500).show();
        }
    }

    /**
     * 显示短吐司消息
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void showShortToast(Context context, String message) {
        if (context != null && message != null) {
            // Same as the long toast except for the 2000 ms duration.
            DToast.make(context).setText(R.id.tv_content_default, message).setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 30).setDuration(2000).show();
        }
    }

    /**
     * 显示吐司消息（短）
     *
     * @param context 上下文
     * @param message 消息
     */
    public static void showToast(Context context, String message) {
        showShortToast(context, message);
    }

    /**
     * 取消显示所有toast
     */
    public static void cancelAllToasts() {
        DToast.cancel();
    }

    /**
     * 取消显示activity中的吐司
     *
     * @param context 上下文对象(activity)
     */
    public static void cancelActivityToasts(Activity context) {
        if (context != null) {
            // Cancels only the given activity's toasts, unlike cancelAllToasts.
            DToast.cancelActivityToast(context);
        }
    }
}
