/*
 * Binds NewsDetialActivity's views by id into its fields and clears them again on unbind. Every
 * lookup is required, so the layout must already hold all eight ids with the expected view types.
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

/**
 * Binds NewsDetialActivity's title bar and the article's views.
 */
public class NewsDetialActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is caught.
     */
    private NewsDetialActivity target;

    @UiThread
    public NewsDetialActivity_ViewBinding(NewsDetialActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetialActivity_ViewBinding(NewsDetialActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView, and the message names
        // titleBar.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
        target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_title, "field 'tvTitle'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_source, "field 'tvSource'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_time, "field 'tvTime'", TextView.class);
        target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_visit_num, "field 'tvVisitNum'", TextView.class);
        target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news_detail, "field 'ivNews'", ImageView.class);
        // The order of these lookups does not matter, because each one writes a separate field.
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_news_detail_txt, "field 'tvTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetialActivity target = this.target;
        // A second unbind throws an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field means the binding no longer holds any of the activity's views.
        target.titleBar = null;
        target.ivTitleBar = null;
        target.tvTitle = null;
        target.tvSource = null;
        target.tvTime = null;
        target.tvVisitNum = null;
        target.ivNews = null;
        target.tvTxt = null;
    }
}
