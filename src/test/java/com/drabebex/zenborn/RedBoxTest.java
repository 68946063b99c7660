package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.zenborn.ui.activity.RedBoxActivity;
import com.drabebex.zenborn.utils.KvUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the red packets listed, and a usable one used; an unknown token. */
public class RedBoxTest extends AppTest {

    @Test
    public void usesAUsablePacket() {
        String token = login();
        String id = person(token).get("id").getAsString();
        server.seed("{redPackets:[{id:" + id + ",userId:'" + id + "',redPackageMoney:5,redPackageInfo:'红包',"
                + "addTime:'2026-01-01',expireeTime:'2099-12-31',redPackageState:1,useSituation:1}]}");
        RedBoxActivity activity = open(RedBoxActivity.class);
        RecyclerView list = activity.findViewById(R.id.rc_red_box);
        until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_red_box_no_data_tips).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        Button use = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_red_box);
        assertEquals("使用", use.getText().toString());
        use.performClick();
        until(() -> "已使用".contentEquals(use.getText()));
        assertEquals(5.0, person(token).get("withdrawal").getAsDouble(), 0);
    }

    private static JsonObject person(String token) {
        String person = post("http://app.service.example/app_user/person", "token=" + token);
        return JsonParser.parseString(person).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("person");
    }

    @Test
    public void unknownTokenIsToldAndListsNothing() {
        KvUtils.putString(RuntimeEnvironment.getApplication(), "SP_ACOUNT_TOKEN", "unknown");
        RedBoxActivity activity = open(RedBoxActivity.class);
        until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Token失效", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.drabebex.baselib.R.id.tv_content_default)).getText().toString());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rc_red_box)).getAdapter().getItemCount());
    }
}
