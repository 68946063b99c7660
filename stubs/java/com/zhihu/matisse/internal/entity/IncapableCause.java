// Stand-in for Matisse (com.zhihu.matisse): why a filter refuses an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {
    private final String mMessage;

    public IncapableCause(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
