/*
 * Searches users by keyword and follows or unfollows them from the result list. A search starts
 * from the keyboard's search action, from the search label, or from the clear icon, and each one
 * passes the stored account token to AddFriendPresenter. The presenter's searchFriend result is
 * kept in mAddFriendBean and fed to the adapter. A follow-button click saves the row position, the
 * button and the id. The later followOn or followOff callback uses those saved fields to restyle
 * the button, flip the row's cached state and post two EventBus updates. Each callback therefore
 * applies to the most recent click.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.baselib.ui.ToastUtil;
import com.drabebex.baselib.utils.KeyboardUtils;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.AddFriendBean;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.presenter.AddFriendPresenter;
import com.drabebex.zenborn.presenter.IAddFriendView;
import com.drabebex.zenborn.ui.adapter.AddFriendAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;
import com.drabebex.zenborn.utils.KvUtils;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = AddFriendPresenter.class)
public class AddFriendActivity extends BaseMvpActivity implements TextView.OnEditorActionListener, IAddFriendView,
        AddFriendAdapter.OnAddSerachFriendListener, TextWatcher {
    @PresenterVariable
    AddFriendPresenter mPresenter;

    @BindView(R.id.rl_add_friend)
    RecyclerView addFriend;
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.tv_search)
    TextView textView;
    @BindView(R.id.iv_add_friend_delete)
    ImageView delete;
    private AddFriendAdapter addFriendAdapter;
    /**
     * mPosition, mButton and mFollowId record the last clicked row. The asynchronous follow
     * callbacks have no other way to know which button and row to update.
     */
    private int mPosition;
    private Button mButton;
    /**
     * Holds the latest search result, and addFriend reads row states from it. Rows exist only
     * after setNewData with this bean, so it is set before any row can be clicked.
     */
    private AddFriendBean mAddFriendBean;
    private String mFollowId;

    private void initRvAndAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addFriend.setLayoutManager(linearLayoutManager);
        addFriend.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));
        addFriendAdapter = new AddFriendAdapter(mContext);
        addFriendAdapter.setHasStableIds(true);
        addFriendAdapter.setOnAddSerachFriendListener(this);
        addFriend.setAdapter(addFriendAdapter);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("搜索用户");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        etSearch.setOnEditorActionListener(this);
        etSearch.addTextChangedListener(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the label searches with the current text, the same as the keyboard
                // search action but without hiding the keyboard.
                mPresenter.searchFriend(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), etSearch.getText().toString());
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setText("") fires beforeTextChanged, which makes the icon visible again. The
                // icon is therefore hidden only after the text is cleared.
                etSearch.setText("");
                delete.setVisibility(View.GONE);
                // The search then runs with an empty keyword, and the list shows whatever the
                // server returns for a blank query.
                mPresenter.searchFriend(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), etSearch.getText().toString());
            }
        });
        initRvAndAdapter();
    }

    @Override
    public void requestData(int page) {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is handled and consumed by returning true. Other actions
        // return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideSoftInput(etSearch, AddFriendActivity.this);
            etSearch.clearFocus();
            mPresenter.searchFriend(KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"), etSearch.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void addFriend(int position, Button button, String followId) {
        mPosition = position;
        mButton = button;
        mFollowId = followId;
        // A row in state 2 sends followOn and a row in state 1 sends followOff. Any other state
        // sends nothing, but the click fields are still overwritten.
        if (mAddFriendBean.getData().getSearch().get(position).getState() == 2)
            mPresenter.followOn(followId, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        else if (mAddFriendBean.getData().getSearch().get(position).getState() == 1) {
            mPresenter.followOff(followId, KvUtils.getString(mContext, "SP_ACOUNT_TOKEN"));
        }
    }

    @Override
    public void followOn() {
        ToastUtil.showLongToast(mContext, "关注成功");
        mButton.setText("已关注");
        mButton.setBackgroundResource(R.drawable.love_me_bt_2);
        // The cached state is flipped so the next click on this row sends the opposite request.
        // For example, after a successful follow the state becomes 1, so the next click calls
        // followOff.
        mAddFriendBean.getData().getSearch().get(mPosition).setState(1);
        // Two events with different strings are posted, one for each list that needs to refresh
        // after a follow change.
        EventBus.getDefault().post(new EBUserUpdate("update me love"));
        EventBus.getDefault().post(new EBUserUpdate("update love me"));

    }

    @Override
    public void followOff() {
        ToastUtil.showLongToast(mContext, "取关成功");
        mButton.setText("关注");
        mButton.setBackgroundResource(R.drawable.love_me_bt_1);
        // Setting the state back to 2 makes the next click on this row call followOn.
        mAddFriendBean.getData().getSearch().get(mPosition).setState(2);
        EventBus.getDefault().post(new EBUserUpdate("update me love"));
        EventBus.getDefault().post(new EBUserUpdate("update love me"));
    }

    @Override
    public void searchFriend(AddFriendBean addFriendBean) {
        mAddFriendBean = addFriendBean;
        // The adapter's rows are replaced with the new search list, and addFriend looks up clicked
        // positions in this same list.
        addFriendAdapter.setNewData(addFriendBean.getData().getSearch());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // This runs before every edit, deletions included, so the clear icon appears as soon as
        // the text changes.
        delete.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
