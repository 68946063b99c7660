/*
 * Binds each money-flow entry to a row showing its source image, name, time, signed amount and
 * processing status.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.KuanXiangBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class KuanXiangAdapter extends BaseQuickAdapter<KuanXiangBean.DataBean.FlowItemMoneyBean, BaseViewHolder> {
    private Context mContext;
    public KuanXiangAdapter(Context context){
        super(R.layout.kuan_xiang_item_layout);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, KuanXiangBean.DataBean.FlowItemMoneyBean item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.ci_kuan_xiang);
        Glide.with(mContext).load(item.getFlowSource()).into(circleImageView);
        helper.setText(R.id.tv_kuan_xiang_come_frome, item.getFlowName());
        helper.setText(R.id.tv_kuan_xiang_time, item.getAddTime());
        //金额
        if (!(item.getFlowContent().contains("-"))) {
            // An amount with no "-" anywhere in it counts as incoming and gets a "+" prefix, so
            // "100" shows as "+100". An amount such as "-50" is shown unchanged.
            helper.setText(R.id.tv_money_num, String.format("+%s", item.getFlowContent()));
        } else {
            helper.setText(R.id.tv_money_num, item.getFlowContent());
        }
        //字体颜色
        if (item.getFlowContent().contains("-")) {
            // The same "-" test picks the colour: black for outgoing amounts and #CC3338 for
            // everything else.
            helper.setTextColor(R.id.tv_money_num, Color.parseColor("#000000"));
        } else {
            helper.setTextColor(R.id.tv_money_num, Color.parseColor("#CC3338"));
        }
        //处理状态
        if (item.getState() == 2) {
            // Only states 2 and 1 set the status text; any other state leaves whatever text the
            // view already held.
            helper.setText(R.id.tv_kuan_xiang_status, "处理中  ");
        } else if (item.getState() == 1) {
            helper.setText(R.id.tv_kuan_xiang_status, "处理完成");
        }
    }
}
