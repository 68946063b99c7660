/*
 * Binds each recommended user to a row with avatar, nickname and a follow button. When the button
 * is tapped, only the user's id is passed to an optional listener.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.TuiJianBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class TuiJianAdapter extends BaseQuickAdapter<TuiJianBean.DataBean.RandomBean, BaseViewHolder> {
    private Context mContext;

    public TuiJianAdapter(Context context){
        super(R.layout.tui_jian_item_layout);
        this.mContext = context;
    }
    private OnClickAddFocuseListener mOnClickAddFocuseListener = null;
    public void setOnClickAddFocuseListener(OnClickAddFocuseListener mOnClickAddFocuseListener) {
        this.mOnClickAddFocuseListener = mOnClickAddFocuseListener;
    }
    /**
     * The button's text and background are never changed here, so every row keeps the layout's
     * look. A caller that wants to restyle the button after a tap gets neither the button nor the
     * position from the listener.
     */
    @Override
    protected void convert(BaseViewHolder helper, TuiJianBean.DataBean.RandomBean item) {
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.ci_tui_jian);
        Glide.with(mContext).load(item.getFace()).into(circleImageView);

        helper.setText(R.id.tv_tui_jian_name,item.getNc());
        Button bt = (Button) helper.getView(R.id.bt_tui_jian);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a listener a tap does nothing.
                if (mOnClickAddFocuseListener != null) {
                    mOnClickAddFocuseListener.addFocuse(item.getUserId());
                }

            }
        });
    }

    public interface OnClickAddFocuseListener{
        void addFocuse(String userId);
    }
}
