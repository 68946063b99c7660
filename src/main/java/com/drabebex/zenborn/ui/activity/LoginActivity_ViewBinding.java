/*
 * Connects LoginActivity's fields and click handler to its layout. Four fields are filled by id,
 * and five views get a debouncing listener that forwards every click to onViewClicked. Each
 * clickable view is also held in a field here, so that unbind can remove its listener and drop
 * every reference.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View viewTitleBar;
    private View viewLoginYzm;
    private View viewAgree;
    private View viewLogin;
    private View viewWxLogin;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // tv_login_yzm is both a field and a click source. It is found once, cast to TextView, and
        // kept for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_login_yzm, "field 'yzm' and method 'onViewClicked'");
        target.yzm = Utils.castView(view, R.id.tv_login_yzm, "field 'yzm'", TextView.class);
        viewLoginYzm = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so a double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two inputs take no clicks, so they need only the typed lookup.
        target.etLogin = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'etLogin'", EditText.class);
        target.etLoginYZM = Utils.findRequiredViewAsType(source, R.id.et_login_yzm, "field 'etLoginYZM'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        viewAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // LoginActivity has no field for iv_title_bar. Only the listener is set, and the view is
        // held for unbind.
        view = Utils.findRequiredView(source, R.id.iv_title_bar, "method 'onViewClicked'");
        viewTitleBar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_login, "method 'onViewClicked'");
        viewLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'onViewClicked'");
        viewWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // If LoginActivity has already repointed yzm at the dialog's button, that reference is the
        // one dropped here.
        target.yzm = null;

        target.etLogin = null;
        target.etLoginYZM = null;
        target.tvAgree = null;



        // The listeners are removed because each anonymous class references the activity; clearing
        // them stops the views from holding it.
        viewLoginYzm.setOnClickListener(null);
        viewLoginYzm = null;
        viewAgree.setOnClickListener(null);
        viewAgree = null;
        viewTitleBar.setOnClickListener(null);
        viewTitleBar = null;
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewWxLogin.setOnClickListener(null);
        viewWxLogin = null;
    }
}
