/*
 * Hosts three main pages in a pager driven by a bottom tab bar, and asks for external storage
 * access on start. initViewsAndEvents builds the fragment array, sets a pager adapter over it,
 * registers the tab listener, adds the tabs, then requests the permissions. EasyPermissions routes
 * the system result into onPermissionsGranted or onPermissionsDenied. A denial of the storage
 * request opens a dialog pointing to the app's settings.
 */
package com.drabebex.zenborn.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.ui.fragment.HomePageFragment;
import com.drabebex.zenborn.ui.fragment.InformationFragment;
import com.drabebex.zenborn.ui.fragment.MinFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;
import com.drabebex.zenborn.ui.view.MainTabView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseMvpActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code tying the storage request to its result; onPermissionsDenied reacts only to
     * this value.
     */
    private static final int PERMISSION_STORAGE = 101;

    /**
     * Both storage permissions are asked for in a single request.
     */
    private String[] pers = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    @BindView(R.id.vp)
    FixedViewPage vp;
    @BindView(R.id.tab_main_layout)
    TabLayout tabMainLayout;

    /**
     * Created once. The adapter's count and positions come from this array, so its order must
     * match the order in which the tabs are added.
     */
    private Fragment[] mPages;

    private void initFragmentPages() {
        mPages = new Fragment[]{
                HomePageFragment.newInstance(),
                InformationFragment.newInstance(),
                MinFragment.newInstance()
        };
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    @Override
    protected void initViewsAndEvents() {
        // Must run before the adapter is set, because getCount() reads mPages.length and would
        // fail on a null array.
        initFragmentPages();
        // A limit of 3 with three pages keeps every page's fragment alive, so switching tabs does
        // not recreate them.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance for that position instead of creating a new
                // fragment per call.
                return mPages[position];
            }

        });

        // Registered before the tabs are added: the first addTab on an empty TabLayout selects
        // that tab, which fires onTabSelected with position 0 and sets the pager to page 0.
        tabMainLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the page index, e.g. the third tab
                // (position 2) shows mPages[2].
                vp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(new MainTabView(this).setIconRecource(R.drawable.selector_tab_shouye).setText(R.string.main_tab_index)));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(new MainTabView(this).setIconRecource(R.drawable.selector_tab_zixun).setText(R.string.main_tab_product)));
        tabMainLayout.addTab(tabMainLayout.newTab().setCustomView(new MainTabView(this).setIconRecource(R.drawable.selector_tab_wode).setText(R.string.main_tab_setting)));

        // If both permissions are already held, EasyPermissions reports them as granted without a
        // system prompt. Otherwise the outcome comes back through onRequestPermissionsResult
        // below.
        EasyPermissions.requestPermissions(this, getString(R.string.app_dialog_permission_storage), PERMISSION_STORAGE, pers);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int requestCode) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only the storage request code is handled; a denial under any other code is ignored.
        if (requestCode == PERMISSION_STORAGE) {
            // The dialog explains the denial and offers to open the app's system settings page,
            // where the user can grant the permission by hand.
            new AppSettingsDialog.Builder(this)
                    .setTitle(getString(R.string.app_dialog_permission_title))
                    .setRationale(getString(R.string.app_dialog_permission_storage_denied))
                    .build()
                    .show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what invokes onPermissionsGranted and
        // onPermissionsDenied; without this call neither callback runs.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
