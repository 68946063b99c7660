/*
 * Binds the fragment's title, list and refresh layout from the view passed in, and clears them on
 * unbind. There is no one-argument constructor, so the caller must supply the fragment's inflated
 * root view.
 */
package com.drabebex.zenborn.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.SuperRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the news fragment's title, list and refresh layout by id onto its fields.
 */
public class InformationFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind can be detected.
     */
    private InformationFragment target;

    @UiThread
    public InformationFragment_ViewBinding(InformationFragment target, View source) {
        this.target = target;

        // mTvTitle is filled from the shared id tv_title_bar.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'mTvTitle'", TextView.class);
        target.rcInformation = Utils.findRequiredViewAsType(source, R.id.rc_information, "field 'rcInformation'", SuperRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        InformationFragment target = this.target;
        // Unbinding twice throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references to the views.
        target.mTvTitle = null;
        target.rcInformation = null;
        target.refreshLayout = null;
    }
}
