// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout as its listeners and callers see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {

    /** Colors of the header and footer: background, then text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /** Whether load more starts by itself once the list is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Sets the listener for both refresh and load more. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh as if pulled down; false when the layout is busy. */
    boolean autoRefresh();

    /** Starts a load more as if pulled up; false when load more is off or the layout is busy. */
    boolean autoLoadMore();

    RefreshState getState();
}
