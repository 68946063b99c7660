package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.SearchFileBean;

public class ChaZhaoAdapter extends BaseQuickAdapter<SearchFileBean.DataBean.MyFileBean, BaseViewHolder> {

    public ChaZhaoAdapter(Context context){
        super(R.layout.cha_zhao_item_layout);
        // mContext is the field inherited from BaseQuickAdapter, since this class declares none.
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, SearchFileBean.DataBean.MyFileBean item) {
        ImageView circleImageView = (ImageView) helper.getView(R.id.cir_cha_zhao);
        // The extension is matched anywhere in the URL, so ".docx" also counts as ".doc". The
        // checks are not exclusive, and a later match is applied after an earlier one. With no
        // match the row shows no icon, not the one of a file it showed before.
        Glide.with(mContext).clear(circleImageView);
        if (item.getFileUrl().contains(".jpg") || item.getFileUrl().contains(".png")) {
            Glide.with(mContext).load(R.drawable.jpg).into(circleImageView);
        }
        if (item.getFileUrl().contains(".doc")) {
            Glide.with(mContext).load(R.drawable.doc).into(circleImageView);
        }
        if (item.getFileUrl().contains(".pdf")) {
            Glide.with(mContext).load(R.drawable.pdf).into(circleImageView);
        }
        helper.setText(R.id.tv_cha_zhao_file_name, item.getFileName());
        helper.setText(R.id.tv_cha_zhao_file_data, item.getUploadTime());
    }
}
