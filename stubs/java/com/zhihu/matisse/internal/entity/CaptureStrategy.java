// Stand-in for Matisse (com.zhihu.matisse): where a photo taken in the gallery is saved; the system picker takes none.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
    }
}
