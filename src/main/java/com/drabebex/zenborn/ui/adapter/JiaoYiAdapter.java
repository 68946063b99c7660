/*
 * Creates rows from jiao_yi_item_layout but binds nothing. onBindViewHolder is overridden with an
 * empty body, so the base adapter's binding never runs for this class, and neither does convert.
 * Each row shows the layout exactly as inflated.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;

public class JiaoYiAdapter extends BaseQuickAdapter {
    private Context mContext;
    public JiaoYiAdapter(Context context){
        super(R.layout.jiao_yi_item_layout);
        this.mContext = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }
}
