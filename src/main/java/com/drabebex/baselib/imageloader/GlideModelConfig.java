/*
 * Glide module that sets up the shared Glide instance when it is built: it caps the memory cache
 * at an eighth of the heap limit, puts a 400 MiB disk cache under the external cache directory,
 * sizes the bitmap pool for three screens, and defaults every request to RGB_565 without hardware
 * bitmaps. Manifest parsing is turned off, so this annotated module is the configuration Glide
 * uses.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Objects;

/**
 * Detail: Glide配置类
 */
@GlideModule
public class GlideModelConfig extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {

        // 配置LruResourceCache(内存储存配置)
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
        // Example: with maxMemory() of 512 MiB (536,870,912 bytes), the cast and division by 8
        // give 67,108,864 bytes, a 64 MiB memory cache.
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));

        // 配置DiskLruCache（外存储存配置）
        try {
            /** 缓存位置为外部缓存目录 **/
            File cacheDir = context.getExternalCacheDir();
            // getExternalCacheDir() can return null when external storage is unavailable;
            // requireNonNull then throws, the catch prints the trace, and the builder's disk cache
            // stays unset. The limit 400 * 1024 * 1024 is 419,430,400 bytes, which fits in an int.
            builder.setDiskCache(new DiskLruCacheFactory(Objects.requireNonNull(cacheDir).getPath(), "glide_cache", 400 * 1024 * 1024));
        }catch (Exception e){
            e.printStackTrace();
        }

        // 配置BitmapPool
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setBitmapPoolScreens(3f)
                .build();

        // setBitmapPoolScreens(3f) asks the calculator for room for about three screens of
        // full-size bitmaps, so larger displays get a larger pool.
        builder.setBitmapPool(new LruBitmapPool(calculator.getBitmapPoolSize()));


        // 解码格式，默认为ARGB_8888，占用空间更大，使用RGB_565格式；
        builder.setDefaultRequestOptions(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).disallowHardwareConfig());

        super.applyOptions(context, builder);
    }

    /**
     * 不解析清单中声明的GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not scan the manifest for module declarations, so only this
        // annotated module configures it.
        return false;
    }
}
