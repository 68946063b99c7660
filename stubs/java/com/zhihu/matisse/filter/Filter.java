// Stand-in for Matisse (com.zhihu.matisse): a rule that can refuse a picked item.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /**
     * The types this filter looks at.
     */
    protected abstract Set<MimeType> constraintTypes();

    /**
     * Null when the item may be picked, otherwise the reason it may not.
     */
    public abstract IncapableCause filter(Context context, Item item);

    /**
     * Whether the item is of one of constraintTypes().
     */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
