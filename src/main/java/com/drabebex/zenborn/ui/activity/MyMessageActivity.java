/*
 * Shows the user's messages in two tabs over a pager whose pages change only when a tab is
 * selected. getBundleExtras runs first and stores the two unread counts, and initViewsAndEvents
 * then builds the pages and tabs and registers with the default EventBus. When a fragment reports
 * that its messages are read, refreshs resets that tab's label and posts an "update" event onward.
 * onDestroy unregisters from the EventBus.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.ui.fragment.SiXinFragment;
import com.drabebex.zenborn.ui.fragment.XiTongFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Title: MyMessageActivity
 * @Description: 我的消息. Private letters and system messages as two tabs, each tab showing the
 * unread count it was opened with until its fragment reports the messages read.
 */
public class MyMessageActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.vp)
    FixedViewPage vp;
    @BindView(R.id.tab_my_message_layout)
    TabLayout tabMainLayout;

    /**
     * Bundle keys; the values put under them are ints.
     */
    public static String letterNotRead = "letterNotRead";
    public static String sysNotRead = "sysNotRead";

    /**
     * Index i is both the pager page and tab i, so the pager adapter and the tab listener rely on
     * the same order.
     */
    private Fragment[] mPages;
    /**
     * Bundle.getInt gives 0 for a missing key, and a count of 0 shows no number in the tab label.
     */
    private int mLetterNotRead;
    private int mSysNotRead;

    @Override
    protected void getBundleExtras(Bundle extras) {
        mLetterNotRead = extras.getInt(letterNotRead);
        mSysNotRead = extras.getInt(sysNotRead);
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("我的消息");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPages = new Fragment[]{SiXinFragment.newInstance(), XiTongFragment.newInstance()};
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        vp.setOffscreenPageLimit(2);
        // The one-argument constructor keeps setUserVisibleHint, which starts each fragment's load.
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragments built above instead of creating new ones, so each page is
                // the same instance as in mPages.
                return mPages[position];
            }
        });
        tabMainLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab's position is used directly as the page index.
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Tab order matches mPages.
        tabMainLayout.addTab(tabMainLayout.newTab().setText(tabText("私信", mLetterNotRead)));
        tabMainLayout.addTab(tabMainLayout.newTab().setText(tabText("系统消息", mSysNotRead)));

        // EventBus throws if an object registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * For example, ("私信", 3) gives "私信(3)", while a count of 0 or less gives the bare title "私信".
     */
    private String tabText(String title, int notRead) {
        return notRead > 0 ? title + "(" + notRead + ")" : title;
    }

    /**
     * SiXinFragment posts "sixin" and XiTongFragment "xitong" once their messages are marked read;
     * the personal centre then reloads its unread badge on "update".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshs(EBUserUpdate event) {
        // Tab 0 holds the private letters, in the same order as mPages.
        if ("sixin".equals(event.getRefresh())) {
            tabMainLayout.getTabAt(0).setText("私信");
        } else if ("xitong".equals(event.getRefresh())) {
            tabMainLayout.getTabAt(1).setText("系统消息");
        } else {
            // Any other value returns here, including the "update" event that this method posts
            // itself, so its own post does not loop back into a repost.
            return;
        }
        // Reached only after a label has been reset.
        EventBus.getDefault().post(new EBUserUpdate("update"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check makes onDestroy harmless even if registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_message;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }
}
