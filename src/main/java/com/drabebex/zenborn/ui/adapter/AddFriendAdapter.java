/*
 * Binds each search-result user to a row with avatar, nickname and a follow button, whose label
 * and background come from the user's state. A tap on the button goes to an
 * OnAddSerachFriendListener with the row's current position, the button itself and the user's id.
 * The caller can then send the request and restyle that button in place. The click handler calls
 * the listener directly, so a listener must be set before any row can be tapped.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.AddFriendBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class AddFriendAdapter extends BaseQuickAdapter<AddFriendBean.DataBean.SearchBean, BaseViewHolder> {
    private Context mContext;

    public AddFriendAdapter(Context context){
        super(R.layout.add_fridend_item_layout);
        this.mContext = context;
    }
    private OnAddSerachFriendListener mOnAddSerachFriendListener = null;
    public void setOnAddSerachFriendListener(OnAddSerachFriendListener mOnAddSerachFriendListener) {
        this.mOnAddSerachFriendListener = mOnAddSerachFriendListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, AddFriendBean.DataBean.SearchBean item) {
        CircleImageView civ_add_friend = (CircleImageView) helper.getView(R.id.ci_add_friend);
        Glide.with(mContext).load(item.getFace()).into(civ_add_friend);
        helper.setText(R.id.tv_add_friend_name, item.getNc());
        Button button = (Button) helper.getView(R.id.bt_add_friend);
        // State 1 shows "已关注"; 2, and any other state, show "关注" as a new row does.
        if (item.getState() != 1) {
            button.setText("关注");
            button.setBackgroundResource(R.drawable.love_me_bt_1);
        } else if (item.getState() == 1){
            button.setText("已关注");
            button.setBackgroundResource(R.drawable.love_me_bt_2);
        }

        // getAdapterPosition is read when the tap happens, not at bind time, so the position stays
        // right after rows above are inserted or removed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnAddSerachFriendListener.addFriend(helper.getAdapterPosition(), button, item.getUserId());
            }
        });
    }
    public interface OnAddSerachFriendListener {

        void addFriend(int position, Button button, String userId);
    }
}
