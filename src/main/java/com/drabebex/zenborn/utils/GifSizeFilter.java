/*
 * Rejects GIFs picked in Matisse that are too small or too large. constraintTypes limits the
 * filter to GIF, and filter reads only the image bounds through the content resolver. It then
 * compares the bounds and the item's byte size with the limits fixed in the constructor, returning
 * an IncapableCause to block the item or null to accept it.
 */
package com.drabebex.zenborn.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Matisse filter: a GIF must be at least minWidth x minHeight and at most maxSize bytes.
 */
public class GifSizeFilter extends Filter {

    private int mMinWidth;
    private int mMinHeight;
    private int mMaxSize;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        mMinWidth = minWidth;
        mMinHeight = minHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return Collections.singleton(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, which fills outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(item.getContentUri())) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // The message shows the byte limit in whole megabytes by integer division: 5242880 bytes
        // gives 5, while any limit under 1048576 shows 0.
        if (options.outWidth < mMinWidth || options.outHeight < mMinHeight || item.size > mMaxSize) {
            return new IncapableCause(String.format(Locale.getDefault(),
                    "GIF图片尺寸不能小于%d×%d，大小不能超过%dM", mMinWidth, mMinHeight, mMaxSize / 1024 / 1024));
        }
        return null;
    }
}
