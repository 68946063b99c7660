package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.baselib.ui.XWebView;
import com.drabebex.zenborn.ui.activity.KeFuActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.activity.TiXianActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

/** Job 9: the customer service page, from the personal centre, a "请咨询" price and the withdraw screen. */
public class KeFuTest extends AppTest {

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensFromItsThreeEntriesAndLoadsItsPage() {
        SplashActivity home = open(SplashActivity.class);
        RecyclerView list = home.findViewById(R.id.rcy_home_page_fragment);
        until(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(home).clearNextStartedActivities();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_home_page_guly_price).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_home_page_guly_price).performClick();
        assertEquals(KeFuActivity.class.getName(), started(home));
        ((TabLayout) home.findViewById(R.id.tab_main_layout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.ll_min_kefu).performClick();
        assertEquals(KeFuActivity.class.getName(), started(home));

        login();
        TiXianActivity withdraw = open(TiXianActivity.class);
        withdraw.findViewById(R.id.tv_tixian_zixun).performClick();
        assertEquals(KeFuActivity.class.getName(), started(withdraw));

        KeFuActivity kefu = open(KeFuActivity.class);
        assertEquals("智选AI", ((TextView) kefu.findViewById(R.id.tv_title_bar)).getText().toString());
        assertEquals("http://hi.example", ((XWebView) ((ViewGroup) kefu.findViewById(R.id.vgWeb)).getChildAt(0)).getUrl());
        kefu.findViewById(R.id.iv_title_bar).performClick();
        assertTrue(kefu.isFinishing());
    }
}
