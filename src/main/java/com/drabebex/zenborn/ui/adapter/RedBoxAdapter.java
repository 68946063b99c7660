/*
 * Binds each red packet to a row with a status image, amount, description, validity range and a
 * use button. The image and the button's look are set from two separate fields. A tap is forwarded
 * to an optional listener, with the packet id, the button and the status image, only while the
 * packet's use situation is 1.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.RedBoxBean;

public class RedBoxAdapter extends BaseQuickAdapter<RedBoxBean.DataBean.RedPackageBean, BaseViewHolder> {
    private Context mContext;
    public RedBoxAdapter(Context context){
        super(R.layout.red_box_item_layout);
        this.mContext = context;
    }
    private OnUserRedBoxListener mOnUserRedBoxListener = null;
    public void setOnUserRedBoxListener(OnUserRedBoxListener mOnUserRedBoxListener) {
        this.mOnUserRedBoxListener = mOnUserRedBoxListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, RedBoxBean.DataBean.RedPackageBean item) {
        // Only states 1 and 3 pick a status image; any other state leaves the image the view
        // already shows.
        if (item.getRedPackageState() == 1) {
            helper.setImageResource(R.id.iv_red_box_status, R.drawable.red_box_ketixian);
        }

        if (item.getRedPackageState() == 3) {
            helper.setImageResource(R.id.iv_red_box_status, R.drawable.red_box_yishixiao);
        }

        helper.setText(R.id.tv_red_box_money, String.valueOf(item.getRedPackageMoney()));
        helper.setText(R.id.tv_red_box_name, item.getRedPackageInfo());
        // The validity range joins the add and expiry times with " - ", so times a and b show as
        // "a - b".
        helper.setText(R.id.tv_red_box_you_xiao_qi, String.format("%s - %s", item.getAddTime(), item.getExpireeTime()));

        if (item.getUseSituation() == 1) {
            helper.setBackgroundRes(R.id.bt_red_box, R.drawable.red_box_anniu1);
            helper.setText(R.id.bt_red_box, "使用");
        }
        if (item.getUseSituation() == 3) {
            helper.setBackgroundRes(R.id.bt_red_box, R.drawable.red_box_anniu2);
            helper.setText(R.id.bt_red_box, "已使用");
        }

        Button bt = (Button) helper.getView(R.id.bt_red_box);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The use situation is read from the item at tap time, so if the item's value
                // changes from 1, later taps are ignored.
                if (mOnUserRedBoxListener != null && item.getUseSituation() == 1) {
                    ImageView iv_red_box_status = (ImageView) helper.getView(R.id.iv_red_box_status);

                    mOnUserRedBoxListener.userRedBox(item.getId(), bt, iv_red_box_status );
                }

            }
        });
    }
    public interface OnUserRedBoxListener{
        void userRedBox(int id, Button button, ImageView imageView);
    }
}
