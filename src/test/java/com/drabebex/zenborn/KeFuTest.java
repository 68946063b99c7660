package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.baselib.ui.XWebView;
import com.drabebex.zenborn.ui.activity.KeFuActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.activity.TiXianActivity;

import org.junit.Test;

/** Job 9: the customer service page, from the personal centre, a "请咨询" price and the withdraw screen. */
public class KeFuTest extends AppTest {

    private static String started() {
        return next().getComponent().getClassName();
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
        assertEquals(KeFuActivity.class.getName(), started());
        centre().findViewById(R.id.ll_min_kefu).performClick();
        assertEquals(KeFuActivity.class.getName(), started());

        login();
        TiXianActivity withdraw = open(TiXianActivity.class);
        withdraw.findViewById(R.id.tv_tixian_zixun).performClick();
        assertEquals(KeFuActivity.class.getName(), started());

        KeFuActivity kefu = open(KeFuActivity.class);
        assertEquals("http://hi.example", ((XWebView) ((ViewGroup) kefu.findViewById(R.id.vgWeb)).getChildAt(0)).getUrl());
    }
}
