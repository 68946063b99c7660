/*
 * Checks the launcher screen under Robolectric. It opens SplashActivity, reads its tab layout and
 * view pager, and expects three tabs whose pages are the home, information and personal-centre
 * fragments in that order. It then denies the permission request the screen made on start and
 * expects EasyPermissions' settings dialog activity to be started next.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.fragment.HomePageFragment;
import com.drabebex.zenborn.ui.fragment.InformationFragment;
import com.drabebex.zenborn.ui.fragment.MinFragment;
import com.drabebex.zenborn.ui.view.FixedViewPage;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** Job 1: the launcher screen shows its three tabs with their pages and asks for storage. */
public class AppStartTest extends AppTest {

    @Test
    public void startsOnThreeTabsAndLeadsToSettingsOnRefusal() {
        SplashActivity activity = open(SplashActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tab_main_layout);
        FixedViewPage pages = activity.findViewById(R.id.vp);
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) pages.getAdapter();
        assertEquals(3, tabs.getTabCount());
        assertEquals(HomePageFragment.class, adapter.getItem(0).getClass());
        assertEquals(InformationFragment.class, adapter.getItem(1).getClass());
        assertEquals(MinFragment.class, adapter.getItem(2).getClass());

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The results array has two entries, one for each permission the request is expected to
        // hold.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
