/*
 * String-keyed map of presenters in which putting over an existing key calls onCleared on the
 * displaced presenter.
 */
package com.drabebex.baselib.mvp;

import java.util.HashMap;

/**
 * 存储 Presenter，且自定义确保只存放 Presenter 类型
 *
 */
public class PresenterStore<P extends BasePresenter> {

    private static final String DEFAULT_KEY = "PresenterStore.DefaultKey";

    private HashMap<String, P> presenters = new HashMap<>();

    public final void put(String key, P p) {
        // Keys are prefixed, so com.example.MainPresenter is stored as
        // PresenterStore.DefaultKey:com.example.MainPresenter; getPresenters exposes these
        // prefixed keys.
        BasePresenter oldP = presenters.put(DEFAULT_KEY + ":" + key, p);
        if (null != oldP) {
            oldP.onCleared();
        }
    }

    public final P get(String key) {
        return presenters.get(DEFAULT_KEY + ":" + key);
    }

    public HashMap<String, P> getPresenters() {
        return presenters;
    }
}
