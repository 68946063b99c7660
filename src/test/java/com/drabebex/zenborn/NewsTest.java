/*
 * Drives the home screen's news tab under Robolectric. newsTab selects the second tab and returns
 * its list once a first page has loaded and been laid out. clickRow taps a row and returns the
 * Intent that next() hands back. One test scrolls past the end twice and checks that the count
 * stops at 12 with a no-more-data toast. The other two click the first row, with and without a
 * login, and check where it leads.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.activity.NewsDetialActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 11 and 12: the news tab's list, paged to its total, and an article opened from it. */
public class NewsTest extends AppTest {

    /** The news tab's list once its first page is in, laid out. */
    private static RecyclerView newsTab() {
        grantStorage();
        SplashActivity home = open(SplashActivity.class);
        ((TabLayout) home.findViewById(R.id.tab_main_layout)).getTabAt(1).select();
        RecyclerView list = home.findViewById(R.id.rc_information);
        until(() -> list.getAdapter().getItemCount() > 0);
        // Laying the list out creates the view holders, so clickRow can find a row by adapter
        // position; without it findViewHolderForAdapterPosition would return null.
        layout(list);
        return list;
    }

    private static Intent clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return next();
    }

    @Test
    public void newsListPagesUntilItsTotal() {
        RecyclerView list = newsTab();
        // The first page holds 10 rows. Scrolling 100000 pixels runs far past the tenth row, which
        // asks for the next page and brings the total to 12.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        until(() -> list.getAdapter().getItemCount() == 12);
        layout(list);
        // A second scroll past row 12 asks for more, but only the no-more-data toast comes back,
        // so the count stays at 12.
        list.scrollBy(0, 100000);
        until(() -> "没有更多的数据了".equals(toast()));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aRowOpensItsArticleForAUserLoggedIn() {
        login();
        Intent intent = clickRow(newsTab(), 0);
        NewsDetialActivity article = Robolectric.buildActivity(NewsDetialActivity.class, intent).setup().get();
        TextView title = article.findViewById(R.id.tv_news_detail_title);
        until(() -> title.getText().length() > 0);
        assertEquals("星云科技完成C轮融资", title.getText().toString());
        assertEquals("星云科技完成C轮融资。本文梳理了相关背景、主要参与方与后续看点。",
                ((TextView) article.findViewById(R.id.tv_news_detail_txt)).getText().toString());
    }

    @Test
    public void aRowAsksToLogInWithoutAToken() {
        // Without login() there is no token, so the row click starts LoginActivity instead of the
        // article.
        assertEquals(LoginActivity.class.getName(), clickRow(newsTab(), 0).getComponent().getClassName());
    }
}
