/*
 * RequestOptions subclass whose overrides re-declare Glide's fluent option methods with a
 * GlideOptions return type, so a chain of option calls keeps the subtype. Every override except
 * lock delegates to the parent and casts the parent's result back to GlideOptions, which assumes
 * the parent returns an object of this same runtime class. No state lives here; all option values
 * are held by RequestOptions.
 */
package com.drabebex.baselib.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    public GlideOptions lock() {
        // Unlike the other overrides, lock ignores the parent's return value and returns this.
        super.lock();
        return this;
    }

    /**
     * Scales the image so that it fills the target, then crops whatever overflows.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * The optional variant skips resource types that have no registered transformation instead of
     * failing, unlike fitCenter below.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions optionalCenterCrop() {
        return (GlideOptions)super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    /**
     * When true, the request completes only from memory or disk cache and fails instead of
     * fetching from the source.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions onlyRetrieveFromCache(boolean mOnlyRetrieveFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(mOnlyRetrieveFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions placeholder(@DrawableRes int mPlaceholderId) {
        // The int is a drawable resource id, per @DrawableRes.
        return (GlideOptions) super.placeholder(mPlaceholderId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    /**
     * Scales the target size; for example, 0.5 on a 200x100 target loads the image at 100x50.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float mSizeMultiplier) {
        return (GlideOptions) super.sizeMultiplier(mSizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy mDiskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(mDiskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions priority(@NonNull Priority mPriority) {
        return (GlideOptions) super.priority(mPriority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@Nullable Drawable mErrorPlaceholder) {
        return (GlideOptions) super.error(mErrorPlaceholder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions error(@DrawableRes int mErrorId) {
        // The int is a drawable resource id; error(Drawable) above takes the drawable itself and
        // accepts null.
        return (GlideOptions) super.error(mErrorId);
    }

    /**
     * True bypasses the memory cache for this request; disk caching is governed separately by
     * diskCacheStrategy.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions skipMemoryCache(boolean mSkip) {
        return (GlideOptions) super.skipMemoryCache(mSkip);
    }

    /**
     * Fixes the load size in pixels, replacing the size Glide would otherwise take from the target
     * view.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int mOverrideWidth, int mOverrideHeight) {
        return (GlideOptions) super.override(mOverrideWidth, mOverrideHeight);
    }

    /**
     * The key becomes part of the cache key, so changing it makes Glide treat the same model as
     * new content.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key mSignature) {
        return (GlideOptions) super.signature(mSignature);
    }

    /**
     * The type parameter Y ties the value's type to the option's declared type at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> mOption, @NonNull Y mValue) {
        return (GlideOptions) super.set(mOption, mValue);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> mResourceClass) {
        return (GlideOptions) super.decode(mResourceClass);
    }

    /**
     * GlideModelConfig already defaults requests to PREFER_RGB_565; calling this on one request
     * replaces that choice for that request only.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions format(@NonNull DecodeFormat mDecodeFormat) {
        return (GlideOptions) super.format(mDecodeFormat);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions downsample(@NonNull DownsampleStrategy mDownsampleStrategy) {
        return (GlideOptions) super.downsample(mDownsampleStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions transform(@NonNull Transformation<Bitmap> mTransformation) {
        return (GlideOptions) super.transform(mTransformation);
    }

    /**
     * Merges the given options into these ones; values set in the argument replace the values held
     * here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> mOptions) {
        return (GlideOptions) super.apply(mOptions);
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
