/*
 * Static helpers that load an image URL into an ImageView with Glide, either as it is or cropped
 * to a circle.
 */
package com.drabebex.zenborn.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCirclrImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }
}
