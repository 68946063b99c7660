/*
 * Looks up MyFriendActivity's views by id and stores them in the activity's fields, then sets
 * those fields back to null on unbind. The activity must already have its layout set, because each
 * lookup is required to succeed.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.FixedViewPage;

/**
 * Binds MyFriendActivity's title, back icon, pager, tab layout and search bar. Its clicks are
 * set in code, so nothing else is bound here.
 */
public class MyFriendActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MyFriendActivity target;

    @UiThread
    public MyFriendActivity_ViewBinding(MyFriendActivity target) {
        // Searches the whole window, so this must run after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // message names this field.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
        target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
        // The field tabMainLayout is filled from the id tab_my_friend_layout.
        target.tabMainLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_friend_layout, "field 'tabMainLayout'", TabLayout.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFriendActivity target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the binding's references into the activity's views.
        target.titleBar = null;
        target.ivTitleBar = null;
        target.vp = null;
        target.tabMainLayout = null;
        target.rlSearch = null;
    }
}
