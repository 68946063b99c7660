/*
 * Binds MingXiActivity's title, back icon, pager and tab strip by id, and unbind nulls them again.
 * Each lookup throws if its id is missing or the view has a different type. The one-argument
 * constructor searches the whole window from the decor view.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.FixedViewPage;

public class MingXiActivity_ViewBinding implements Unbinder {
    private MingXiActivity target;

    @UiThread
    public MingXiActivity_ViewBinding(MingXiActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MingXiActivity_ViewBinding(MingXiActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
        target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
        // The view is cast to TabLayout, so the layout must use that class for tab_ming_xi_layout.
        target.tabMainLayout = Utils.findRequiredViewAsType(source, R.id.tab_ming_xi_layout, "field 'tabMainLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MingXiActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivTitleBar = null;
        target.vp = null;
        target.tabMainLayout = null;
    }
}
