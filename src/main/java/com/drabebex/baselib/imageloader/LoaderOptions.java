/*
 * Mutable bag of settings describing one image load: source, target view, callback, placeholders
 * and flags.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import java.io.File;

public class LoaderOptions {
    public String url;
    public int resourceId;
    public Uri uri;
    public View target;
    public Context context;
    public BitmapCallBack callback;

    public Drawable placeholderDrawable;
    public int placeholderResId;
    public int errorResId;

    public boolean crossFade;
    public boolean animate;
    public boolean fitCenter;
    public boolean skipDiskCache;
    public boolean skipMemoryCache;
    public boolean circleCrop;

    public File file;

    /**
     * Only the url is set; the other fields keep Java defaults, so ids are 0, flags false and
     * references null until assigned.
     */
    public LoaderOptions(String url) {
        this.url = url;
    }

    /**
     * Returns this so flag setting can be chained after construction.
     */
    public LoaderOptions circleCrop() {
        this.circleCrop = true;
        return this;
    }
}
