package com.drabebex.baselib.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 基于 Glide 的图片加载策略
 */
public class GlideImageLoader implements ILoaderStrategy {

    /**
     * 把 url 的图片加载到 target 上（没有调用方用到其他选项）
     */
    @Override
    public void load(LoaderOptions options) {
        Glide.with(options.target).load(options.url).into((ImageView) options.target);
    }

    @Override
    public void initialize() {
    }

    /**
     * 释放 Glide 内存缓存（Application.onLowMemory 经 ImageLoader.init 调到这里）
     */
    @Override
    public void attachContext(Context context) {
        Glide.get(context).clearMemory();
    }
}
