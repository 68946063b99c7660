/*
 * Looks up MyMessageActivity's views by id and stores them in its fields, then clears those fields
 * on unbind. It must be built after the activity's layout is set, because every lookup is
 * required.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.FixedViewPage;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds MyMessageActivity's title, back icon, pager and tab layout.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MyMessageActivity target;

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target) {
        // Uses the window's decor view as the root of the search, so the content view must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
        this.target = target;

        // If the id is missing or the view has a different type, the call throws and names the
        // field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
        target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
        // tabMainLayout is filled from tab_my_message_layout.
        target.tabMainLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_message_layout, "field 'tabMainLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMessageActivity target = this.target;
        // Calling unbind twice throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the view references held in the activity.
        target.titleBar = null;
        target.ivTitleBar = null;
        target.vp = null;
        target.tabMainLayout = null;
    }
}
