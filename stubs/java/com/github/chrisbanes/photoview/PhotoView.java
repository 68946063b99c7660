// Stand-in for PhotoView (com.github.chrisbanes.photoview): an ImageView, without pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
