/*
 * Checks each way into KeFuActivity under Robolectric by reading the intent each click starts. It
 * then builds the screen itself to check the page its web view loads, and that destroying the
 * screen destroys that web view.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.baselib.ui.XWebView;
import com.drabebex.zenborn.ui.activity.KeFuActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.drabebex.zenborn.ui.activity.TiXianActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 9: the customer service page, from the personal centre, a "请咨询" price and the withdraw screen. */
public class KeFuTest extends AppTest {

    /**
     * Takes the next started intent and returns its target class name; each call consumes one
     * start.
     */
    private static String started() {
        return next().getComponent().getClassName();
    }

    @Test
    public void opensFromItsThreeEntriesAndLoadsItsPage() {
        SplashActivity home = open(SplashActivity.class);
        RecyclerView list = home.findViewById(R.id.rcy_home_page_fragment);
        until(() -> list.getAdapter().getItemCount() == 10);
        shadowOf(home).clearNextStartedActivities();
        // Row 1's price icon starts nothing while row 0's starts KeFuActivity; activities started
        // while opening the home were cleared first, so only this click counts.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_home_page_guly_price).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_home_page_guly_price).performClick();
        assertEquals(KeFuActivity.class.getName(), started());
        centre().findViewById(R.id.ll_min_kefu).performClick();
        assertEquals(KeFuActivity.class.getName(), started());

        // Logs in before opening the withdraw screen, whose consult link also leads to
        // KeFuActivity.
        login();
        TiXianActivity withdraw = open(TiXianActivity.class);
        withdraw.findViewById(R.id.tv_tixian_zixun).performClick();
        assertEquals(KeFuActivity.class.getName(), started());

        ActivityController<KeFuActivity> screen = Robolectric.buildActivity(KeFuActivity.class).setup();
        // The XWebView is the first child of vgWeb and the platform WebView is its first child;
        // destroying the controller must call destroy on that WebView.
        XWebView web = (XWebView) ((ViewGroup) screen.get().findViewById(R.id.vgWeb)).getChildAt(0);
        assertEquals("http://hi.example", web.getUrl());
        screen.pause().stop().destroy();
        assertTrue(shadowOf((WebView) web.getChildAt(0)).wasDestroyCalled());
    }
}
