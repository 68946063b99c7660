package com.drabebex.baselib.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lzy.okgo.OkGo;

/**
 * Presenter 基类
 * PresenterProviders 用无参构造器创建，PresenterDispatch 派发生命周期
 */
public class BasePresenter<V> {

    protected V mView;

    protected Context mContext;

    /**
     * 绑定 View 和上下文
     */
    @SuppressWarnings("unchecked")
    public void attachView(Context context, Object view) {
        this.mContext = context;
        this.mView = (V) view;
    }

    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 取消本 Presenter 发出的请求（请求都以 tag(this) 标记）
     * mView 保留，回调里直接使用它
     */
    public void onDestroyPresenter() {
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 被同名 Presenter 替换时调用
     */
    public void onCleared() {
        OkGo.getInstance().cancelTag(this);
    }
}
