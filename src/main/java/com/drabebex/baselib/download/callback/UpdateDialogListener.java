package com.drabebex.baselib.download.callback;

/**
 * 显示下载对话框
 */
public interface UpdateDialogListener {
}
