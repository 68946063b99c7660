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

/**
 * Each override calls the RequestOptions method and casts its result, so call chains keep the
 * GlideOptions type. Every cast holds only if the parent returns this object or another
 * GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    public GlideOptions G() {
        // Unlike the other overrides, G ignores the parent's return value and returns this.
        super.G();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions H() {
        return (GlideOptions) super.H();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions I() {
        return (GlideOptions) super.I();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions J() {
        return (GlideOptions) super.J();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions e() {
        return (GlideOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions f() {
        return (GlideOptions)super.f();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        // The cast relies on the parent clone keeping the runtime class GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions b(boolean mBoolean) {
        return (GlideOptions) super.b(mBoolean);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions b(@DrawableRes int overrideResourceId) {
        // The int is a drawable resource id, per @DrawableRes; b(boolean) above is a separate
        // overload.
        return (GlideOptions) super.b(overrideResourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions b() {
        return (GlideOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float mSizeMultiplier) {
        // Annotated for 0.0 to 1.0; no range check is made here.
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
    public GlideOptions a(@Nullable Drawable mErrorPlaceholder) {
        return (GlideOptions) super.a(mErrorPlaceholder);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(@DrawableRes int mErrorId) {
        // The int is a drawable resource id; a(Drawable) above takes the drawable itself and
        // accepts null.
        return (GlideOptions) super.a(mErrorId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions a(boolean mIsCacheable) {
        return (GlideOptions) super.a(mIsCacheable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions override(int mOverrideWidth, int mOverrideHeight) {
        return (GlideOptions) super.override(mOverrideWidth, mOverrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions signature(@NonNull Key mSignature) {
        return (GlideOptions) super.signature(mSignature);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideOptions set(@NonNull Option<Y> mOption, @NonNull Y mValue) {
        // Y ties the value type to the option, so a mismatched option and value fail to compile.
        return (GlideOptions) super.set(mOption, mValue);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions decode(@NonNull Class<?> mResourceClass) {
        return (GlideOptions) super.decode(mResourceClass);
    }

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
    public GlideOptions a(@NonNull Transformation<Bitmap> mTransformation) {
        return (GlideOptions) super.a(mTransformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideOptions apply(@NonNull BaseRequestOptions<?> mO) {
        return (GlideOptions) super.apply(mO);
    }

    @Override
    @NonNull
    public GlideOptions a() {
        // Unlike the other overrides, this carries no @CheckResult, so its result may be ignored
        // without warning.
        return (GlideOptions) super.a();
    }
}
