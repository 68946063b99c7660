/*
 * Static accessors for Glide's singleton and for a per-context request manager typed as
 * GlideRequests.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

public final class GlideApp {

    private GlideApp() {
    }

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // The cast throws ClassCastException unless Glide.with returns a GlideRequests instance.
        return (GlideRequests) Glide.with(context);
    }
}
