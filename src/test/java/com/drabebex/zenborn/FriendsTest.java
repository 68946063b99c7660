/*
 * Drives the friends screens under Robolectric against the user service at USER. Accounts and
 * follow links are set up by posting forms straight to that service. Tests then open the ranking,
 * the my-friends tabs and the search screen, click row buttons, and check both the widgets and the
 * server's own follow list. row() and count() read RecyclerView state, while data(), idOf() and
 * following() read the server, so each check compares what the UI shows with what the service
 * stored. Tests that create extra accounts call useToken(me) before opening a screen, so the
 * screen acts as the account under test.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.zenborn.model.EBUserUpdate;
import com.drabebex.zenborn.ui.activity.AddFriendActivity;
import com.drabebex.zenborn.ui.activity.MyFriendActivity;
import com.drabebex.zenborn.ui.activity.RealTimeRankActivity;
import com.drabebex.zenborn.ui.adapter.LoveMeAdapter;
import com.drabebex.zenborn.ui.adapter.RealTimeRankAdapter;
import com.drabebex.zenborn.ui.adapter.TuiJianAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 15-19: the ranking, fans, follows, recommended players and user search, following and unfollowing. */
public class FriendsTest extends AppTest {
    /**
     * Base of every user-service call below; path names such as person, followOn, myFollow and
     * search are appended to it.
     */
    private static final String USER = "http://app.service.example/app_user/";

    /**
     * Posts the form to USER plus path and unwraps the response's top-level data object, which
     * every server read below starts from.
     */
    private static JsonObject data(String path, String form) {
        return JsonParser.parseString(post(USER + path, form)).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Resolves a token to its user id through the person endpoint, so tests can build followId
     * values and search conditions from a fresh login.
     */
    private static String idOf(String token) {
        return data("person", "token=" + token).getAsJsonObject("person").get("id").getAsString();
    }

    /** Logs in n new users who follow the user id (none when id is null), and returns their ids. */
    private static List<String> users(int n, String id) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            String token = login();
            ids.add(idOf(token));
            // The follow is posted with the new account's own token, so the user id gains one fan
            // per iteration.
            if (id != null) post(USER + "followOn", "token=" + token + "&followId=" + id);
        }
        return ids;
    }

    /**
     * Makes token follow every id in list order; that order matters where a test later compares
     * following() with a sublist of ids.
     */
    private static void follow(String token, List<String> ids) {
        for (String id : ids) post(USER + "followOn", "token=" + token + "&followId=" + id);
    }

    private static List<String> following(String token) {
        List<String> ids = new ArrayList<>();
        // Asks for up to 1000 follows in one page so the whole list comes back; each row's otherId
        // is the followed user, kept in server order.
        for (JsonElement row : data("myFollow", "token=" + token + "&size=1000").getAsJsonArray("myFollow"))
            ids.add(row.getAsJsonObject().get("otherId").getAsString());
        return ids;
    }

    /** The view of row pos, scrolled into sight. */
    private static <T extends View> T row(RecyclerView list, int pos, int id) {
        // The list is laid out, scrolled, then laid out again, because
        // findViewHolderForAdapterPosition returns null for a position with no bound holder and
        // the chained itemView would then throw.
        layout(list);
        list.scrollToPosition(pos);
        layout(list);
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    private static int count(RecyclerView list) {
        // Counts what the adapter reports; for the ranking list this includes a row ahead of the
        // data, as followsAndUnfollowsTopOfRanking shows.
        return list.getAdapter().getItemCount();
    }

    /** My friends' screen on this tab, opened from the personal centre or straight. */
    private static MyFriendActivity friends(int tab, boolean fromCentre) {
        // Tab 0 holds the fans list (rc_love_me), tab 1 the follows list (rc_me_love) and tab 2
        // the recommended players (rc_tui_jian), as the tests below use them. fromCentre reaches
        // the screen through the ll_min_haoyou entry.
        MyFriendActivity activity = fromCentre ? fromCentre(R.id.ll_min_haoyou, MyFriendActivity.class) : open(MyFriendActivity.class);
        ((TabLayout) activity.findViewById(R.id.tab_my_friend_layout)).getTabAt(tab).select();
        return activity;
    }

    @Test
    public void followsAndUnfollowsTopOfRanking() {
        // top is a random id from 500000000 to 599998999, and the fans take top+1 to top+100, so
        // ids seeded by different runs are unlikely to meet.
        int top = 500000000 + (int) (Math.random() * 99999000);
        StringBuilder users = new StringBuilder("{users:[{id:'" + top + "',nc:'榜首'}");
        // Seeds the leader with 100 fans, each listing top in its follows, so the leader shows a
        // fan count of 100 before me follows.
        for (int i = 1; i <= 100; i++) users.append(",{id:'").append(top + i).append("',nc:'粉丝',follows:['").append(top).append("']}");
        server.seed(users + "]}");
        String me = login();
        RealTimeRankActivity activity = fromCentre(R.id.ll_min_rank, RealTimeRankActivity.class);
        RecyclerView list = activity.findViewById(R.id.rc_real_time_rank);
        until(() -> count(list) > 2);
        // My own rank label must match the realtimeRanking the server reports for me.
        assertEquals(data("person", "token=" + me).getAsJsonObject("person").get("realtimeRanking").getAsString(),
                ((TextView) activity.findViewById(R.id.tv_my_rank)).getText().toString());
        // The data's first item is the leader, yet its fan count is read at adapter position 1,
        // because the ranking list shows one row ahead of its data.
        assertEquals(String.valueOf(top), ((RealTimeRankAdapter) list.getAdapter()).getItem(0).getUserId());
        TextView fans = row(list, 1, R.id.tv_fans_num);
        assertEquals("100", fans.getText().toString());

        // The first click on the fans icon follows the leader: 100 becomes 101 and following(me)
        // lists only top. The second click brings the count back to 100 and empties the list.
        row(list, 1, R.id.iv_fans_num).performClick();
        until(() -> fans.getText().toString().equals("101"));
        assertEquals(List.of(String.valueOf(top)), following(me));
        row(list, 1, R.id.iv_fans_num).performClick();
        until(() -> fans.getText().toString().equals("100"));
        assertEquals(List.of(), following(me));
    }

    @Test
    public void rankingRowsShowTheirOwnRankAsTheListScrolls() {
        login();
        RecyclerView list = fromCentre(R.id.ll_min_rank, RealTimeRankActivity.class).findViewById(R.id.rc_real_time_rank);
        // Waits for exactly 12 rows; the last one, position 11, is the row whose rank view must be
        // invisible.
        until(() -> count(list) == 12);
        // Positions jump back and forth so that recycled holders are rebound to other ranks.
        // Position 2 must show empty text with a background, position 4 must show "4" with none,
        // and a holder reused for 11 must hide its rank.
        for (int pos : new int[]{11, 1, 2, 3, 11, 4, 1, 10, 2, 11, 3}) {
            TextView rank = row(list, pos, R.id.tv_real_time_rank_rank);
            assertEquals(pos == 11 ? View.INVISIBLE : View.VISIBLE, rank.getVisibility());
            if (pos < 11) {
                assertEquals(pos <= 3 ? "" : String.valueOf(pos), rank.getText().toString());
                assertEquals(pos > 3, rank.getBackground() == null);
            }
        }
    }

    @Test
    public void followsBackAFanThenUnfollows() {
        String me = login();
        String fan = users(1, idOf(me)).get(0);
        useToken(me);
        MyFriendActivity activity = friends(0, true);
        RecyclerView list = activity.findViewById(R.id.rc_love_me);
        // The only fan is the one created above, so the list holds exactly one row.
        until(() -> count(list) == 1);
        TextView button = row(list, 0, R.id.bt_love_me);
        // A fan that me doesn't follow yet shows the plain follow label. Following back turns it
        // to the mutual label, and following(me) then holds just that fan.
        assertEquals("关注", button.getText().toString());

        button.performClick();
        until(() -> "互相关注".contentEquals(button.getText()));
        assertEquals("关注成功", toast());
        assertEquals(List.of(fan), following(me));
        button.performClick();
        until(() -> "关注".contentEquals(button.getText()));
        assertEquals("取关成功", toast());
        assertEquals(List.of(), following(me));
    }

    @Test
    public void fansPageUntilTotal() {
        String me = login();
        users(25, idOf(me));
        useToken(me);
        RecyclerView list = friends(0, false).findViewById(R.id.rc_love_me);
        // Fans come in pages of 20. With 25 fans the first page shows 20 rows, and a scroll past
        // the end loads the other 5. A further scroll only shows the no-more toast and leaves the
        // count at 25.
        until(() -> count(list) == 20);
        layout(list);
        list.scrollBy(0, 100000);
        until(() -> count(list) == 25);
        layout(list);
        list.scrollBy(0, 100000);
        // Idling the main looper lets the load-more attempt finish, so its toast is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沒有更多关注你的人了", toast());
        assertEquals(25, count(list));

        // Position 22 is read straight from the adapter data with no offset, unlike the ranking
        // list.
        String fan = ((LoveMeAdapter) list.getAdapter()).getItem(22).getOtherId();
        TextView button = row(list, 22, R.id.bt_love_me);
        button.performClick();
        until(() -> "互相关注".contentEquals(button.getText()));
        assertEquals(List.of(fan), following(me));
        // The update-love-me event reloads the fans list from its first page, so the count drops
        // from 25 back to 20.
        EventBus.getDefault().post(new EBUserUpdate("update love me"));
        until(() -> count(list) == 20);
    }

    @Test
    public void unfollowsFromWhomIFollow() {
        String me = login();
        List<String> idol = users(1, null);
        follow(me, idol);
        useToken(me);
        MyFriendActivity activity = friends(1, true);
        RecyclerView list = activity.findViewById(R.id.rc_me_love);
        until(() -> count(list) == 1);
        TextView button = row(list, 0, R.id.bt_me_love);
        // Rows in the follows tab start with the cancel-follow label, since every row is someone
        // me follows.
        assertEquals("取消关注", button.getText().toString());

        button.performClick();
        // Unfollowing removes the row instead of relabelling it. With the list empty, the
        // tv_me_love view is shown and the server has no follows left.
        until(() -> count(list) == 0);
        assertEquals("取消关注", toast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_me_love).getVisibility());
        assertEquals(List.of(), following(me));
    }

    @Test
    public void followsPageUntilTotalAndUnfollowKeepsEveryPage() {
        String me = login();
        List<String> idols = users(31, null);
        follow(me, idols);
        useToken(me);
        MyFriendActivity activity = friends(1, false);
        RecyclerView list = activity.findViewById(R.id.rc_me_love);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_me_love);
        // Follows come in pages of 30. With 31 idols the first page shows 30 rows, one load-more
        // adds the last, and another only toasts that there are no more.
        until(() -> count(list) == 30);
        refresh.autoLoadMore();
        until(() -> count(list) == 31);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沒有更多你关注的人了", toast());
        // The update-me-love event reloads from the first page, so loading more must reach 31
        // again.
        EventBus.getDefault().post(new EBUserUpdate("update me love"));
        until(() -> count(list) == 30);
        refresh.autoLoadMore();
        until(() -> count(list) == 31);

        // Row 0 is idols[0], because follow() added the idols in order. Unfollowing it leaves 30
        // follows on the server and 30 rows in the list, and the remaining follows must be idols 1
        // to 30 in order.
        row(list, 0, R.id.bt_me_love).performClick();
        until(() -> following(me).size() == 30);
        until(() -> count(list) == 30);
        assertEquals(idols.subList(1, 31), following(me));
        // Clears earlier toasts so the next check sees a fresh toast: after the unfollow, one more
        // load-more must still report that there is nothing left.
        ShadowToast.reset();
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("沒有更多你关注的人了", toast());
    }

    @Test
    public void loadingMoreBeforeAnyFollowsHaveComeIsHarmless() {
        // With a stale token the follows request ends in the token-invalid toast, so the list has
        // no data when load-more is triggered. The test passes as long as that load-more and the
        // looper idle raise nothing.
        useToken("stale");
        MyFriendActivity activity = friends(1, false);
        until(() -> "Token失效".equals(toast()));
        ((SmartRefreshLayout) activity.findViewById(R.id.srl_me_love)).autoLoadMore();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void followsRecommendedPlayer() {
        String me = login();
        MyFriendActivity activity = friends(2, true);
        RecyclerView list = activity.findViewById(R.id.rc_tui_jian);
        RecyclerView meLove = activity.findViewById(R.id.rc_me_love);
        // Also waits for the fans tab's empty view, since a fresh login has no fans, so both loads
        // have finished before the click.
        until(() -> count(list) > 0 && activity.findViewById(R.id.tv_love_me).getVisibility() == View.VISIBLE);
        String player = ((TuiJianAdapter) list.getAdapter()).getItem(0).getUserId();

        // Following the first recommended player adds one row to the follows list on the same
        // screen and hides that list's empty view.
        row(list, 0, R.id.bt_tui_jian).performClick();
        until(() -> count(meLove) == 1);
        assertEquals("关注成功", toast());
        assertEquals(List.of(player), following(me));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_me_love).getVisibility());
    }

    @Test
    public void searchesAUserThenFollowsAndUnfollows() {
        String other = idOf(login());
        String me = login();
        MyFriendActivity friends = open(MyFriendActivity.class);
        // The search entry on the friends screen starts AddFriendActivity, which opened() then
        // hands back.
        friends.findViewById(R.id.rl_search).performClick();
        AddFriendActivity activity = opened(AddFriendActivity.class);
        RecyclerView list = activity.findViewById(R.id.rl_add_friend);
        ((EditText) activity.findViewById(R.id.et_search)).setText(other);
        activity.findViewById(R.id.tv_search).performClick();
        until(() -> count(list) == 1);
        TextView button = row(list, 0, R.id.bt_add_friend);
        // On this screen following turns the label into the followed label, not the mutual one the
        // fans list uses; a second click unfollows and restores the plain label.
        assertEquals("关注", button.getText().toString());

        button.performClick();
        until(() -> "已关注".contentEquals(button.getText()));
        assertEquals("关注成功", toast());
        assertEquals(List.of(other), following(me));
        button.performClick();
        until(() -> "关注".contentEquals(button.getText()));
        assertEquals("取关成功", toast());
        assertEquals(List.of(), following(me));
    }

    @Test
    public void searchesFromKeyboardAndClearingListsEveryone() {
        String other = idOf(login());
        String me = login();
        AddFriendActivity activity = open(AddFriendActivity.class);
        RecyclerView list = activity.findViewById(R.id.rl_add_friend);
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(other);
        View clear = activity.findViewById(R.id.iv_add_friend_delete);
        // Any text in the search field makes the clear icon visible.
        assertEquals(View.VISIBLE, clear.getVisibility());
        // Triggers the keyboard's search action instead of the tv_search button; the two must run
        // the same query.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        until(() -> count(list) == 1);

        clear.performClick();
        assertEquals("", search.getText().toString());
        // Clearing the field must list everyone: the row count equals what the search endpoint
        // returns for an empty condition.
        until(() -> count(list) == data("search", "token=" + me + "&condition=").getAsJsonArray("search").size());
    }
}
