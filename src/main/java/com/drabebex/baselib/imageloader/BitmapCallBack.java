/*
 * Callback contract for loading an image into a Bitmap: success delivers the decoded bitmap, and
 * failure delivers the exception that stopped the load.
 */
package com.drabebex.baselib.imageloader;

import android.graphics.Bitmap;

/**
 * Detail: 请求图片资源，加载到Bitmap对象的回调
 */
public interface BitmapCallBack {

    /**
     * 请求成功的回调
     * @param bitmap 转换后的Bitmap资源对象
     */
    void onSuccess(Bitmap bitmap);

    /**
     * 请求失败的回调
     */
    void onFail(Exception e);

    /**
     * No-op implementation that ignores both the bitmap and the exception.
     */
    class EmptyCallback implements BitmapCallBack {
        @Override
        public void onSuccess(Bitmap bitmap) {

        }

        @Override
        public void onFail(Exception exception) {

        }
    }
}
