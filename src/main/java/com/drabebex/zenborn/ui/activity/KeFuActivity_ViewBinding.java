/*
 * Looks up the three views KeFuActivity needs by id and stores them in its fields; unbind clears
 * them again. The one-argument constructor searches the whole window from its decor view.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;

public class KeFuActivity_ViewBinding implements Unbinder {
    private KeFuActivity target;

    @UiThread
    public KeFuActivity_ViewBinding(KeFuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KeFuActivity_ViewBinding(KeFuActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout change fails here instead of later.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
        target.iTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'iTitleBar'", ImageView.class);
        target.kefu = Utils.findRequiredViewAsType(source, R.id.vgWeb, "field 'kefu'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KeFuActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.iTitleBar = null;
        target.kefu = null;
    }
}
