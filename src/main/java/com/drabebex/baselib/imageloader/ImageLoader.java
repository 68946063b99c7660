/*
 * Lazily created singleton that forwards image loads to a swappable ILoaderStrategy. setStrategy
 * must run before init or load, since both call straight into the stored strategy.
 */
package com.drabebex.baselib.imageloader;

import android.content.Context;

public class ImageLoader {
    private ILoaderStrategy strategy;
    private static ImageLoader instance;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        if(instance == null) {
            synchronized (ImageLoader.class) {
                if(instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * A null strategy is ignored and keeps the current one; each accepted strategy is initialized
     * once here.
     */
    public void setStrategy(ILoaderStrategy strategy) {
        if (strategy != null) {
            this.strategy = strategy;
            this.strategy.initialize();
        }
    }

    public void load(LoaderOptions loaderOptions) {
        strategy.load(loaderOptions);
    }

    public void init(Context context) {
        strategy.attachContext(context);
    }
}
