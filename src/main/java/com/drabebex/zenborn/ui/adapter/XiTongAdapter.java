/*
 * Binds each system-message item to a row of xi_tong_item_layout: a fixed round icon picked by the
 * item's type, then its user id, info and send date as text. Glide loads the icon through the
 * context kept from the constructor.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.XiTongBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class XiTongAdapter extends BaseQuickAdapter<XiTongBean.DataBean.SysBean, BaseViewHolder> {

    private Context mContext;

    public XiTongAdapter(Context context){
        super(R.layout.xi_tong_item_layout);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, XiTongBean.DataBean.SysBean item) {

        CircleImageView civ = helper.getView(R.id.ci_xi_tong);
        // Type 1 shows the sys drawable; every other type, including unexpected values, falls back
        // to the hongbao drawable.
        if (item.getType() == 1){
            Glide.with(mContext).load(R.drawable.sys).into(civ);
        }else {
            Glide.with(mContext).load(R.drawable.hongbao).into(civ);
        }
        helper.setText(R.id.tv_xi_tong_message,item.getUserId() );
        helper.setText(R.id.tv_xi_tong_describe,item.getInfo());
        helper.setText(R.id.tv_xi_tong_ymd,item.getSendDate());
    }
}
