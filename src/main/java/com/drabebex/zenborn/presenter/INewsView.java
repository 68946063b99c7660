/*
 * Single callback that INewsPresenter uses to deliver a loaded news detail.
 */
package com.drabebex.zenborn.presenter;

import com.drabebex.zenborn.model.NewsDetailBean;

public interface INewsView {

    void getINewsDteail(NewsDetailBean newsDetailBean);
}
