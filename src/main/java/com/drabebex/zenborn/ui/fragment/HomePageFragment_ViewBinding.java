/*
 * Connects the four annotated views of HomePageFragment to their views in the inflated layout, and
 * clears them again in unbind. The constructor fills the fields, and unbind sets them back to
 * null.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomePageFragment_ViewBinding implements Unbinder {
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // Butter Knife throws here, naming the field, if the id is missing or the view has the
        // wrong type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
        target.mHomePageRcy = Utils.findRequiredViewAsType(source, R.id.rcy_home_page_fragment, "field 'mHomePageRcy'", SuperRecyclerView.class);
        target.mBarScan = Utils.findRequiredViewAsType(source, R.id.iv_title_bar_scan, "field 'mBarScan'", ImageView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Calling unbind a second time throws, because the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these are cleared, the fragment no longer holds references to the views.
        target.mTvTitle = null;
        target.mHomePageRcy = null;
        target.mBarScan = null;
        target.refreshLayout = null;
    }
}
