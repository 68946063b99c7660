/*
 * Invites a friend through two tabbed pages, the app code and the mini-program code, in a pager
 * moved only by its tabs. getBundleExtras copies the user's nickname, id and avatar URL into
 * public fields for the two fragments to read. initViewsAndEvents then builds the pages and the
 * tabs.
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
import com.drabebex.zenborn.ui.fragment.APPFragment;
import com.drabebex.zenborn.ui.fragment.XiaoChenXuFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;

/**
 * @Title: QRCodeActivity
 * @Description: 邀请好友. The app download code and the mini-program invite code as two tabs.
 */
public class QRCodeActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.vp)
    FixedViewPage vp;
    @BindView(R.id.tab_qr_code_layout)
    TabLayout tabMainLayout;

    /**
     * The user's nickname, id and avatar URL, read by APPFragment and XiaoChenXuFragment.
     */
    public String name;
    /**
     * Kept as a String here, and read from the "ID" key with getString.
     */
    public String id;
    public String face_picture;

    /**
     * The same index is used for the page and the tab, so this order must match the order of
     * addTab below.
     */
    private Fragment[] mPages;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each getString gives null for a missing key, so the fragments may see null values.
        name = extras.getString("NAME");
        id = extras.getString("ID");
        face_picture = extras.getString("FACE_PICTURE");
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("邀请好友");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPages = new Fragment[]{APPFragment.newInstance(), XiaoChenXuFragment.newInstance()};
        // Two pages with a limit of 2 keeps both fragments alive across tab switches.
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
                // Hands back the prebuilt fragments, so the public fields above are read by these
                // exact instances.
                return mPages[position];
            }
        });
        tabMainLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used as the page index.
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
        tabMainLayout.addTab(tabMainLayout.newTab().setText("APP"));
        // Adding the tabs after setting the listener lets the first addTab select tab 0 through
        // it.
        tabMainLayout.addTab(tabMainLayout.newTab().setText("小程序"));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_qrcode;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }
}
