// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): the layout as its listeners and callers see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

public interface RefreshLayout {

    /** Colors of the header and footer: background, then text. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /** Whether load more starts by itself at the list's end; not built here, as every screen turns it off. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);
}
