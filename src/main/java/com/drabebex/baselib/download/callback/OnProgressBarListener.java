package com.drabebex.baselib.download.callback;

/**
 * 进度条监听
 */
public interface OnProgressBarListener {
}
