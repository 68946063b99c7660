/*
 * Binds each flow-resource item to a row of zi_yuan_item_layout: Glide loads the item's flow
 * source into the round image, and its name, add time and content amount become text. The amount's
 * colour and the status label are then chosen from the item's values.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.ZiYuanBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class ZiYuanAdapter extends BaseQuickAdapter<ZiYuanBean.DataBean.FlowResourcesBean, BaseViewHolder> {

    private Context mContext;
    public ZiYuanAdapter(Context context){
        super(R.layout.zi_yuan_item_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ZiYuanBean.DataBean.FlowResourcesBean item) {

        CircleImageView civ = helper.getView(R.id.ci_zi_yuan);
        Glide.with(mContext).load(item.getFlowSource()).into(civ);
        helper.setText(R.id.tv_zi_yuan_name,item.getFlowName());
        helper.setText(R.id.tv_zi_yuan_time,item.getAddTime());
        helper.setText(R.id.tv_zi_yuan_money,String.valueOf(item.getFlowContent()));
        // Zero or negative amounts are drawn black and positive ones red; for example 5 turns red
        // while 0 and -3 stay black.
        if (item.getFlowContent() <=0){
            helper.setTextColor(R.id.tv_zi_yuan_money, Color.parseColor("#000000"));
        }else {
            helper.setTextColor(R.id.tv_zi_yuan_money, Color.parseColor("#CC3338"));
        }
        // Only states 2 and 1 set a status label; any other state leaves the view's text unchanged
        // here.
        if (item.getState() == 2){
            helper.setText(R.id.tv_zi_yuan_status,"处理中");
        }else if (item.getState() == 1){
            helper.setText(R.id.tv_zi_yuan_status,"处理完成");
        }
    }
}
