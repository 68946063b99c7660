package com.drabebex.zenborn;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabebex.zenborn.ui.activity.RedBoxActivity;
import com.drabebex.zenborn.utils.KvUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the red packets listed, and a usable one used; an unknown token. */
public class RedBoxTest extends AppTest {

    @Test
    public void usesNewcomerPacket() {
        String token = login();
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
        String person = post("http://app.service.example/app_user/person", "token=" + token);
        assertEquals(5.0, JsonParser.parseString(person).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("person").get("withdrawal").getAsDouble(), 0);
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
