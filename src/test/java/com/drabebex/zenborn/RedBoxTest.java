/*
 * Seeds a user with one usable red packet of 5, opens the personal centre, and follows the packet
 * entry to RedBoxActivity. It checks that the list shows that single packet with the no-data tip
 * hidden. It then taps the packet's use button and waits for the label to read 已使用. Finally it
 * reads the person record from the backend to confirm that withdrawal became exactly 5.0.
 */
package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.zenborn.ui.activity.RedBoxActivity;
import com.drabebex.zenborn.ui.activity.SplashActivity;
import com.google.gson.JsonParser;

import org.junit.Test;

/** Jobs 13 and 14: the personal centre's new-packet icon, the red packets listed, and a usable one used. */
public class RedBoxTest extends AppTest {

    @Test
    public void usesAUsablePacket() {
        String token = user("", "redPackets:[{id:$,userId:'$',redPackageMoney:5,redPackageInfo:'红包',"
                + "addTime:'2026-01-01',expireeTime:'2099-12-31',redPackageState:1,useSituation:1}]");
        SplashActivity home = centre();
        // Waits for the packet icon to show before tapping its row.
        until(() -> home.findViewById(R.id.iv_min_hongbao).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.ll_min_hongbao).performClick();
        RedBoxActivity activity = opened(RedBoxActivity.class);
        RecyclerView list = activity.findViewById(R.id.rc_red_box);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_red_box_no_data_tips).getVisibility());
        // Layout creates the holder for position 0, so its button can be found.
        layout(list);
        Button use = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_red_box);
        assertEquals("使用", use.getText().toString());
        use.performClick();
        until(() -> "已使用".contentEquals(use.getText()));
        // The delta of 0 demands exactly 5.0, which is the seeded redPackageMoney.
        assertEquals(5.0, JsonParser.parseString(post("http://app.service.example/app_user/person", "token=" + token))
                .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("person").get("withdrawal").getAsDouble(), 0);
    }
}
