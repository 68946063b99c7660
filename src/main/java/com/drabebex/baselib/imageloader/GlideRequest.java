/*
 * RequestBuilder subclass that re-declares the fluent request methods with a
 * GlideRequest<TranscodeType> return type, so option and load calls chain without losing the
 * subtype. Most overrides delegate to the parent and cast its result; listener, load(Object),
 * load(String), load(Uri) and loadFile instead call the parent and return this object, discarding
 * the parent's return value. The constructor is package-private, so only code in this package
 * creates instances, passing the Glide instance, the request manager and the class of the final
 * resource.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class GlideRequest <TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * TranscodeType is the type the target finally receives, for example Drawable or Bitmap, and
     * transcodeClass fixes it at construction.
     */
    GlideRequest(@NonNull Glide glide,
                 @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass,
                 @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        // The optional variant leaves resource types without a registered transformation untouched
        // instead of failing.
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        // Scales the image down to fit inside the target when it is larger, and never scales it
        // up.
        return (GlideRequest) super.centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        // Overrides optionalCenterCrop() and forwards to it.
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest) super.fitCenter();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean mOnlyRetrieveFromCache) {
        return (GlideRequest) super.onlyRetrieveFromCache(mOnlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int mPlaceholderId) {
        return (GlideRequest) super.placeholder(mPlaceholderId);
    }

    /**
     * Returns an independent copy, so one base request can be branched into several differently
     * configured loads.
     */
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest) super.dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float mSizeMultiplier) {
        // The annotation limits the range to 0 through 1; for example, 0.25 on a 400x400 target
        // loads the image at 100x100.
        return (GlideRequest) super.sizeMultiplier(mSizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy mDiskCacheStrategy) {
        // Chooses which of the source data and the transformed data Glide keeps on disk for this
        // request.
        return (GlideRequest) super.diskCacheStrategy(mDiskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority mPriority) {
        return (GlideRequest) super.priority(mPriority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@Nullable Drawable mErrorPlaceholder) {
        // Drawable shown when the load fails; this overload accepts null, while the int overload
        // below takes a resource id.
        return (GlideRequest) super.error(mErrorPlaceholder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> error(@DrawableRes int mErrorId) {
        return (GlideRequest) super.error(mErrorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean mSkip) {
        return (GlideRequest) super.skipMemoryCache(mSkip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int mOverrideWidth, int mOverrideHeight) {
        // For example, override(300, 200) decodes for a 300x200 pixel size, whatever size the view
        // measures.
        return (GlideRequest) super.override(mOverrideWidth, mOverrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> signature(@NonNull Key mSignature) {
        return (GlideRequest) super.signature(mSignature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> mOption, @NonNull Y mValue) {
        return (GlideRequest) super.set(mOption, mValue);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> mResourceClass) {
        return (GlideRequest) super.decode(mResourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat mDecodeFormat) {
        return (GlideRequest) super.format(mDecodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy mDownsampleStrategy) {
        return (GlideRequest) super.downsample(mDownsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> mTransformation) {
        return (GlideRequest) super.transform(mTransformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> mOptions) {
        return (GlideRequest) super.apply(mOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> mRequestListener) {
        // Returns this object rather than the parent's return value, so the chain stays on this
        // builder; a null listener is accepted.
        super.listener(mRequestListener);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Object mModel) {
        // Accepts any model type the registry can handle, and like the other load overrides here
        // it returns this object.
        super.load(mModel);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable String mString) {
        super.load(mString);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable Uri mUri) {
        super.load(mUri);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> loadFile(@Nullable File mFile) {
        super.load(mFile);
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer mInteger) {
        // The Integer is a drawable or raw resource id per the annotations; unlike the other load
        // overloads, this one casts the parent's result.
        return (GlideRequest) super.load(mInteger);
    }
}
