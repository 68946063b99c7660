// Stand-in for Matisse (com.zhihu.matisse): why a filter refuses an item.
package com.zhihu.matisse.internal.entity;

public class IncapableCause {

    public IncapableCause(String message) {
    }
}
