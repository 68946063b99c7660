package com.drabebex.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

/**
 * 基于 Glide 的图片加载策略
 */
public class GlideImageLoader implements ILoaderStrategy {

    private Context context;

    @Override
    public void load(LoaderOptions options) {
        Context ctx = options.context != null ? options.context
                : options.target != null ? options.target.getContext() : context;
        RequestManager manager = Glide.with(ctx);

        // 图片来源：file > uri > resourceId > url
        Object model = options.file != null ? options.file
                : options.uri != null ? options.uri
                : options.resourceId != 0 ? (Object) options.resourceId : options.url;

        RequestOptions requestOptions = new RequestOptions()
                .skipMemoryCache(options.skipMemoryCache)
                .diskCacheStrategy(options.skipDiskCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC);
        if (options.placeholderDrawable != null) {
            requestOptions = requestOptions.placeholder(options.placeholderDrawable);
        } else if (options.placeholderResId != 0) {
            requestOptions = requestOptions.placeholder(options.placeholderResId);
        }
        if (options.errorResId != 0) {
            requestOptions = requestOptions.error(options.errorResId);
        }
        if (options.circleCrop) {
            requestOptions = requestOptions.circleCrop();
        } else if (options.fitCenter) {
            requestOptions = requestOptions.fitCenter();
        }

        if (options.callback != null) {
            // 加载为 Bitmap 交给回调
            final BitmapCallBack callback = options.callback;
            manager.asBitmap().load(model).apply(requestOptions)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            callback.onFail(e);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            callback.onSuccess(resource);
                            return false;
                        }
                    }).submit();
        } else {
            RequestBuilder<Drawable> builder = manager.load(model).apply(requestOptions);
            if (options.crossFade) {
                builder = builder.transition(DrawableTransitionOptions.withCrossFade());
            }
            builder.into((ImageView) options.target);
        }
    }

    @Override
    public void initialize() {
    }

    /**
     * 保存上下文，并释放 Glide 内存缓存（Application.onLowMemory 经 ImageLoader.init 调到这里）
     */
    @Override
    public void attachContext(Context context) {
        this.context = context.getApplicationContext();
        Glide.get(context).clearMemory();
    }
}
