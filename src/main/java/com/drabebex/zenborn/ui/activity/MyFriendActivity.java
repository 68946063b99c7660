/*
 * Shows three tabbed friend lists in a pager, with a search row that opens AddFriendActivity. The
 * fragment array, adapter and tab listener map positions one to one. The listener is attached
 * before the tabs are added, so selecting a tab moves the pager. getBundleExtras sets isScanCode
 * when the SELECT extra is 1, and initViewsAndEvents then opens the second tab instead of the
 * first. This relies on getBundleExtras running before initViewsAndEvents.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.ui.fragment.LoveMeFragment;
import com.drabebex.zenborn.ui.fragment.MeLoveFragment;
import com.drabebex.zenborn.ui.fragment.TuiJianFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;

import java.util.Objects;

/**
 * @Title: MyFriendActivity
 * @Description: 我的好友
 */
public class MyFriendActivity extends BaseMvpActivity {

    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.vp)
    FixedViewPage vp;
    @BindView(R.id.tab_my_friend_layout)
    TabLayout tabMainLayout;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    private Fragment[] mPages;

    private boolean isScanCode = false;
    /**
     * Key for the extra. Callers put an int 1 under it to open on the second tab.
     */
    public static String SELECT = "SELECT";

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 for a missing key, so no value, or any value other than 1, keeps the
        // first tab. extras itself must not be null.
        if (extras.getInt(SELECT) == 1) {
            isScanCode = true;
        }
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("我的好友");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initFragmentPages();
        // With three pages, a limit of 3 keeps every fragment loaded, so switching tabs recreates
        // none.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }
        });
        tabMainLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabMainLayout.addTab(tabMainLayout.newTab().setText("关注我的"));
        tabMainLayout.addTab(tabMainLayout.newTab().setText("我关注的"));
        tabMainLayout.addTab(tabMainLayout.newTab().setText("推荐玩家"));

        if (isScanCode) {
            // setCurrentItem moves the pager, and select() updates the tab strip, whose listener
            // sets the same item again. getTabAt(1) exists because three tabs were just added.
            vp.setCurrentItem(1);
            Objects.requireNonNull(tabMainLayout.getTabAt(1)).select();
        }
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(AddFriendActivity.class);
            }
        });

    }

    private void initFragmentPages() {
        // Order here sets page positions, so it must match the order of the addTab calls.
        mPages = new Fragment[]{LoveMeFragment.newInstance(), MeLoveFragment.newInstance(), TuiJianFragment.newInstance()};
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_friend;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }
}
