/*
 * Shows two tabbed pages of records in a pager. initFragmentPages builds the fragment array once,
 * the adapter serves fragments from it by position, and selecting a tab moves the pager to the
 * same index. The listener is attached before the tabs are added. When the first tab is added,
 * TabLayout selects it automatically, so the pager starts on page 0. Tab order and array order
 * must match, since positions map one to one.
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
import com.drabebex.zenborn.ui.fragment.KuanXiangFragment;
import com.drabebex.zenborn.ui.fragment.ZiYuanFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;

public class MingXiActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.vp)
    FixedViewPage vp;
    @BindView(R.id.tab_ming_xi_layout)
    TabLayout tabMainLayout;

    private Fragment[] mPages;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("我的明细");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run before setAdapter, because getCount reads mPages.length.
        initFragmentPages();
        // With only two pages, a limit of 2 keeps the other page's fragment loaded while either
        // one is shown.
        vp.setOffscreenPageLimit(2);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the same stored instance each time instead of creating one. Positions
                // range from 0 to 1, bounded by getCount.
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
        tabMainLayout.addTab(tabMainLayout.newTab().setText("款项流水"));
        tabMainLayout.addTab(tabMainLayout.newTab().setText("资源流水"));

    }

    private void initFragmentPages() {
        mPages = new Fragment[]{KuanXiangFragment.newInstance(), ZiYuanFragment.newInstance()};
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ming_xi;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }
}
