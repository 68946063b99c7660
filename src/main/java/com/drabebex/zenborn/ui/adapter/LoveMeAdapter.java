/*
 * Binds each fan to a row with avatar, nickname, description and a follow button whose look
 * follows the fan's status. Taps go to an optional OnAddConcernListener with the row's current
 * position, the button and the fan's id. The caller can then act on the request and restyle the
 * button itself.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.LoveMeBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class LoveMeAdapter extends BaseQuickAdapter<LoveMeBean.DataBean.MyFansBean, BaseViewHolder> {
    private Context mContext;
    public LoveMeAdapter(Context context){
        super(R.layout.love_me_item_layout);
        this.mContext = context;
    }
    private OnAddConcernListener mOnAddConcernListener = null;
    public void setOnAddConcernListener(OnAddConcernListener mOnAddConcernListener) {
        this.mOnAddConcernListener = mOnAddConcernListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, LoveMeBean.DataBean.MyFansBean item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.cir_love_me);
        Glide.with(mContext).load(item.getOtherFace()).into(circleImageView);
        helper.setText(R.id.tv_love_me_name, item.getOtherNC());
        helper.setText(R.id.tv_love_me_describe, item.getOtherDesc());
        // The row is first reset to the plain follow look, so a recycled holder never keeps the
        // mutual-follow style. Status 3 then overrides it, and every other status, 2 included,
        // keeps this default.
        helper.setText(R.id.bt_love_me, "关注");
        helper.setBackgroundRes(R.id.bt_love_me, R.drawable.love_me_bt_1);
        if (item.getStatus() == 2) {
            helper.setText(R.id.bt_love_me, "关注");
            helper.setBackgroundRes(R.id.bt_love_me, R.drawable.love_me_bt_1);
        } else if (item.getStatus() == 3){
            helper.setText(R.id.bt_love_me, "互相关注");
            helper.setBackgroundRes(R.id.bt_love_me, R.drawable.love_me_bt_2);
        }

        Button bt = (Button) helper.getView(R.id.bt_love_me);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set, and the position is read at tap time
                // rather than bind time.
                if (mOnAddConcernListener!=null) {
                    mOnAddConcernListener.addConcern(helper.getAdapterPosition(), bt, item.getOtherId());
                }
            }
        });
    }
    public interface OnAddConcernListener{
        void addConcern(int position, Button button, String otherId);
    }
}
