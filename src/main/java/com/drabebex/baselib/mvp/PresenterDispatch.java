/*
 * Forwards host lifecycle events to the presenters held in a PresenterProviders store. Each method
 * fetches the store's map afresh and calls one hook on each non-null presenter, so the host calls
 * createAll, attachAll, saveAll and destroyAll at the matching points of its own lifecycle.
 * Iteration follows HashMap order, so no presenter is guaranteed to be reached before another.
 */
package com.drabebex.baselib.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * 派发生命周期
 *
 */
public class PresenterDispatch {

    private PresenterProviders providers;

    public PresenterDispatch(PresenterProviders providers) {
        this.providers = providers;
    }

    public <P extends BasePresenter> void attachAll(Context context, Object view) {
        // The map is the store's own, not a copy, so later additions are seen by the next
        // dispatch, but it must not be changed while a loop runs.
        HashMap<String, P> presenters = providers.getStore().getPresenters();
        for (Map.Entry<String, P> entry : presenters.entrySet()) {
            P presenter = entry.getValue();
            if (null != presenter) {
                presenter.attachView(context, view);
            }
        }
    }

    public <P extends BasePresenter> void saveAll(Bundle bundle) {
        HashMap<String, P> presenters = providers.getStore().getPresenters();
        for (Map.Entry<String, P> entry : presenters.entrySet()) {
            P presenter = entry.getValue();
            if (null != presenter) {
                presenter.onSaveInstanceState(bundle);
            }
        }
    }

    /**
     * 生命周期，创建 presenter 的方法调用
     *
     */
    public <P extends BasePresenter> void createAll(@Nullable Bundle savedInstanceState) {
        // savedInstanceState may be null, as on a first creation, and is passed through unchanged.
        HashMap<String, P> presenters = providers.getStore().getPresenters();
        for (Map.Entry<String, P> entry : presenters.entrySet()) {
            P presenter = entry.getValue();
            if (null != presenter) {
                presenter.onCreatePresenter(savedInstanceState);
            }
        }
    }

    /**
     * 销毁所有 Presenter
     *
     */
    public <P extends BasePresenter> void destroyAll() {
        HashMap<String, P> presenters = providers.getStore().getPresenters();
        for (Map.Entry<String, P> entry : presenters.entrySet()) {
            P presenter = entry.getValue();
            if (null != presenter) {
                presenter.onDestroyPresenter();
            }
        }
    }


}
