/*
 * Adapter for the year choice list: each String item becomes one row.
 */
package com.drabebex.baselib.ui.calendar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * 年份选择列表
 */
public class SpinnerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SpinnerAdapter(ArrayList<String> data) {
        // Uses the platform's single-TextView row layout, so no custom layout is needed.
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // text1 is the TextView id inside simple_list_item_1.
        helper.setText(android.R.id.text1, item);
    }
}
