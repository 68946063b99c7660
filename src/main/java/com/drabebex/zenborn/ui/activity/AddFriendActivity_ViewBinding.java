/*
 * Connects the six view fields of AddFriendActivity to views found by id and clears them again in
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument form searches any root passed in. Each lookup is required and type-checked, so a
 * missing id or a view of the wrong class fails at bind time. The error message names the quoted
 * field instead of leaving it null.
 */
package com.drabebex.zenborn.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabebex.zenborn.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // The decor view covers the whole window, so every id in the inflated content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // The RecyclerView is bound by its own id here, and initRvAndAdapter later gives it a layout
    // manager and an adapter.
    target.addFriend = Utils.findRequiredViewAsType(source, R.id.rl_add_friend, "field 'addFriend'", RecyclerView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'titleBar'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivTitleBar = Utils.findRequiredViewAsType(source, R.id.iv_title_bar, "field 'ivTitleBar'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'textView'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.iv_add_friend_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // unbind can run only once. A second call finds target already null and throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.addFriend = null;
    target.titleBar = null;
    target.etSearch = null;
    target.ivTitleBar = null;
    target.textView = null;
    // After this the activity's view fields are null, so any later access must check for null.
    target.delete = null;
  }
}
