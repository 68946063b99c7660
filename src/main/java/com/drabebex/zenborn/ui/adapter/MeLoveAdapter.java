/*
 * Binds each followed user to a row with avatar, nickname and a button labelled by the follow
 * status. Button taps are forwarded to an optional listener with the row's current position, the
 * button and the user's id.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.MeLoveBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class MeLoveAdapter extends BaseQuickAdapter<MeLoveBean.DataBean.MyFollowBean, BaseViewHolder> {
    private Context mContext;
    public MeLoveAdapter(Context context){
        super(R.layout.me_love_item_layout);
        this.mContext = context;
    }

    private OnClickAddConcernListener mOnClickAddConcernListener = null;
    public void setOnClickAddConcernListener(OnClickAddConcernListener mOnClickAddConcernListener) {
        this.mOnClickAddConcernListener = mOnClickAddConcernListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, MeLoveBean.DataBean.MyFollowBean item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.ci_me_love);
        Glide.with(mContext).load(item.getOtherFace()).into(circleImageView);
        helper.setText(R.id.tv_me_love_name, item.getOtherNC());
        // Status 1 shows the unfollow label on the first background and status 3 the mutual-follow
        // label on the second. Any other status leaves the button as the layout or a previously
        // bound item set it.
        if (item.getStatus() == 1) {
            helper.setText(R.id.bt_me_love, "取消关注");
            helper.setBackgroundRes(R.id.bt_me_love, R.drawable.love_me_bt_1);
        } else if (item.getStatus() == 3){
            helper.setText(R.id.bt_me_love, "互相关注");
            helper.setBackgroundRes(R.id.bt_me_love, R.drawable.love_me_bt_2);
        }
        Button bt = (Button) helper.getView(R.id.bt_me_love);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap does nothing. getAdapterPosition is read at tap time,
                // so it matches the row's place even after earlier rows move.
                if (mOnClickAddConcernListener != null) {
                    mOnClickAddConcernListener.clickAddConcern(helper.getAdapterPosition(), bt,item.getOtherId());
                }
            }
        });
    }
    public interface OnClickAddConcernListener{
        void clickAddConcern(int position, Button button, String otherId);
    }
}
