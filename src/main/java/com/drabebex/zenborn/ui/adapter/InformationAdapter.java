/*
 * Binds each news item to a row showing its image, mark type, title, visit count, source and
 * release time.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.InformationBean;

public class InformationAdapter extends BaseQuickAdapter<InformationBean.DataBean.NewsBean, BaseViewHolder> {
    private Context mContext;
    public InformationAdapter(Context context){
        super(R.layout.item_information_layout);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationBean.DataBean.NewsBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_information);
        Glide.with(mContext).load(item.getNewImage()).into(imageView);
        helper.setText(R.id.tv_information_lable, item.getMarkType());
        helper.setText(R.id.tv_information_content,item.getTitle());
        helper.setText(R.id.tv_visit_num, String.valueOf(item.getVisitNum()));
        helper.setText(R.id.tv_source, item.getSource());
        helper.setText(R.id.tv_data, item.getReleaseTime());
    }

    /**
     * RecyclerView pools recycled holders by view type, so giving every position its own type
     * means a holder is only reused for the same position. As a result, a row never shows content
     * left over from another item.
     */
    @Override
    public int getItemViewType(int position) {
        return position;//置返回值为当前的position
    }
}
