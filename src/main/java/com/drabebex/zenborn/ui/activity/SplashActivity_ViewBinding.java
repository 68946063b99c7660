/*
 * Binds SplashActivity's pager and tab layout fields to views found by id and clears them again in
 * unbind(), which throws if called a second time.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.ui.view.FixedViewPage;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the lookup root, so both ids may sit anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if either view is missing or has the wrong type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FixedViewPage.class);
    target.tabMainLayout = Utils.findRequiredViewAsType(source, R.id.tab_main_layout, "field 'tabMainLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabMainLayout = null;
  }
}
