/*
 * Each helper builds a MaterialDialog on the given context, shows it immediately, and returns it
 * so the caller can dismiss it later. The context must be able to host a dialog.
 */
package com.drabebex.zenborn.utils;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Every method shows its dialog at once and returns it.
 */
public class DiaLogUtils {

    /**
     * 提示信息，只有一个确定按钮
     */
    public static MaterialDialog showDialog(Context context, String content) {
        // Only the content text and a single positive button are set; no callback is attached.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("确定")
                .show();
    }

    /**
     * 提示信息，带确定、取消按钮及其回调
     */
    public static MaterialDialog showDialog(Context context, String content, String positive, String negative,
                                            MaterialDialog.SingleButtonCallback onPositive,
                                            MaterialDialog.SingleButtonCallback onNegative) {
        // Each callback runs when its button is pressed.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positive)
                .negativeText(negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    /**
     * 自定义布局的弹窗，返回键和点击外部可关闭
     */
    public static MaterialDialog showDialoView(Context context, View view) {
        // Passing false for wrapInScrollView means the view is added as it is, without an extra
        // scroll container.
        return new MaterialDialog.Builder(context)
                .customView(view, false)
                .show();
    }

    /**
     * 自定义布局的弹窗，不可取消
     */
    public static MaterialDialog showDialoViewNotCancle(Context context, View view) {
        // With cancelable set to false, neither the back key nor an outside tap closes the dialog,
        // so the caller must dismiss it.
        return new MaterialDialog.Builder(context)
                .customView(view, false)
                .cancelable(false)
                .show();
    }

    /**
     * 加载中
     */
    public static MaterialDialog showProgressDialog(Context context) {
        // progress(true, 0) shows an indeterminate spinner, and the maximum of 0 is not used.
        return new MaterialDialog.Builder(context)
                .content("加载中...")
                .progress(true, 0)
                .show();
    }

    /**
     * 清理缓存中
     */
    public static MaterialDialog showProgressDialogCash(Context context) {
        // This one cannot be cancelled, so it stays until the caller dismisses it.
        return new MaterialDialog.Builder(context)
                .content("正在清理缓存...")
                .progress(true, 0)
                .cancelable(false)
                .show();
    }
}
