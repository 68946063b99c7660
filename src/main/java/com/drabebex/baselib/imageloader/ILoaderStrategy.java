/*
 * Contract for a pluggable image loading backend used by ImageLoader.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;

public interface ILoaderStrategy {
    void load(LoaderOptions loaderOptions);
    void initialize();
    void attachContext(Context context);
}
