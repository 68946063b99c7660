/*
 * Binds each private-message entry to a row with the sender's avatar loaded through Glide,
 * nickname, message text and send date. It has no click handling or state of its own.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.SiXinBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class SiXinAdapter extends BaseQuickAdapter<SiXinBean.DataBean.LetterBean, BaseViewHolder> {
    private Context mContext;
    public SiXinAdapter(Context context){
        super(R.layout.si_xin_item_layout);
        this.mContext = context;
    }
    /**
     * Every field is set on each bind, so a recycled holder never keeps text from an earlier
     * letter.
     */
    @Override
    protected void convert(BaseViewHolder helper, SiXinBean.DataBean.LetterBean item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.ci_si_xin);
        Glide.with(mContext).load(item.getFace()).into(circleImageView);
        helper.setText(R.id.tv_si_xin, item.getNc());
        helper.setText(R.id.tv_si_xin_describe, item.getInfo());
        helper.setText(R.id.tv_si_xin_ymd, item.getSendDate());
    }
}
