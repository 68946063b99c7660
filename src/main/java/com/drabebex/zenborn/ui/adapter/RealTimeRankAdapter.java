/*
 * Binds a fan-count ranking list in which each row shows a rank badge or number, avatar, nickname
 * and the user's fan count in two views. The rank decoration depends on the row's adapter
 * position, not on the item data. When a listener is set, it is called once while the row binds
 * with isClick false, then again on each tap of the fan icon with isClick true. Each call receives
 * both count views, the icon, the user's id and the position, so the caller can set up and update
 * the count and icon itself.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.RealRankBean;
import com.drabebex.zenborn.ui.view.CircleImageView;

public class RealTimeRankAdapter extends BaseQuickAdapter<RealRankBean.DataBean.RankBean, BaseViewHolder> {
    private Context mContext;
    public RealTimeRankAdapter(Context context){
        super(R.layout.real_time_rank_layout);
        this.mContext = context;
    }

    private OnAddConcernListener onAddConcernListener = null;
    public void setOnAddConcernListener(OnAddConcernListener onAddConcernListener) {
        this.onAddConcernListener = onAddConcernListener;
    }
    @Override
    protected void convert(BaseViewHolder helper, RealRankBean.DataBean.RankBean item) {
        // The row at adapter position 11 hides its rank, avatar and both containers, and is given
        // no data; every other row shows them again, as a recycled holder may have hidden them.
        if (helper.getAdapterPosition() == 11) {
            helper.setVisible(R.id.tv_real_time_rank_rank, false);
            helper.setVisible(R.id.ci_real_time_rank, false);
            helper.setVisible(R.id.ll_rank_ll, false);
            helper.setVisible(R.id.rl_rank_rl, false);
        } else {
            helper.setVisible(R.id.tv_real_time_rank_rank, true);
            helper.setVisible(R.id.ci_real_time_rank, true);
            helper.setVisible(R.id.ll_rank_ll, true);
            helper.setVisible(R.id.rl_rank_rl, true);
            // The rank text is cleared first so that a number left by a recycled row does not stay
            // behind a badge at positions 1 to 3.
            helper.setText(R.id.tv_real_time_rank_rank, "");
            switch (helper.getAdapterPosition()) {
                // Positions 1 to 3 get the rank1 to rank3 backgrounds instead of a number. Any
                // other position shows itself as text, so position 4 shows "4", on no background.
                case 1:
                    helper.setBackgroundRes(R.id.tv_real_time_rank_rank, R.drawable.rank1);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.tv_real_time_rank_rank, R.drawable.rank2);
                    break;
                case 3:
                    helper.setBackgroundRes(R.id.tv_real_time_rank_rank,R.drawable.rank3);
                    break;
                default:
                    // Resetting the background to 0 removes a badge left behind by a recycled
                    // top-three row.
                    helper.setBackgroundRes(R.id.tv_real_time_rank_rank, 0);
                    helper.setText(R.id.tv_real_time_rank_rank, String.valueOf(helper.getAdapterPosition()));
            }

            CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.ci_real_time_rank);
            Glide.with(mContext).load(item.getFace()).into(circleImageView);
            helper.setText(R.id.tv_rank_name, item.getNc());
            // The fan count is written to both tv_rank_fans_num and tv_fans_num, and both views
            // are later handed to the listener.
            helper.setText(R.id.tv_rank_fans_num, String.valueOf(item.getFansNum()));
            helper.setText(R.id.tv_fans_num, String.valueOf(item.getFansNum()));

            TextView tv_rank_fans_num = (TextView) helper.getView(R.id.tv_rank_fans_num);
            TextView tv_fans_num = (TextView) helper.getView(R.id.tv_fans_num);
            ImageView iv_fans_num = (ImageView) helper.getView(R.id.iv_fans_num);
            // Without a listener, no bind-time call is made and no click handler is attached here.
            // With one, the bind-time call passes isClick false and the position at bind time,
            // while a tap passes true and the position at tap time.
            if (onAddConcernListener != null) {
                onAddConcernListener.onAddConcern(tv_rank_fans_num, tv_fans_num, iv_fans_num, item.getUserId(), false, helper.getAdapterPosition());
                iv_fans_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAddConcernListener.onAddConcern(tv_rank_fans_num, tv_fans_num, iv_fans_num, item.getUserId(), true, helper.getAdapterPosition());
                    }
                });
            }
        }
    }
    public interface OnAddConcernListener{
        void onAddConcern(TextView tv_rank_fans_num, TextView tv_fans_num, ImageView iv_fans_num,String userId, boolean isClick,int position);
    }
}
