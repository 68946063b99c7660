// Stand-in for Matisse (com.zhihu.matisse): one picked media item; the system picker makes none here.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public String mimeType;
    public long size;
    private Uri uri;

    public Uri getContentUri() {
        return uri;
    }
}
