/*
 * Binds each company row of a RecyclerView list into one item layout: header texts and logos, a
 * collapsible detail section, a valuation history line chart, two seek bars and a submit button.
 * convert runs on every bind, fills the views from the row's CompanyListBean, and attaches click
 * and drag handlers that capture that row's holder and data. The detail section is opened and
 * closed by keeping three views in step, and opening it first checks for a stored account token,
 * sending users without one to LoginActivity. Dragging either bar updates its indicator text
 * through barValue and recolours the row's level bars through changeLevel. Following a company and
 * submitting are handed to the two listener interfaces set from outside.
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.Gson;
import com.drabebex.baselib.imageloader.GlideApp;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.model.ChartDataBean;
import com.drabebex.zenborn.model.CompanyMessageBean;
import com.drabebex.zenborn.model.IncomeBean;
import com.drabebex.zenborn.ui.activity.KeFuActivity;
import com.drabebex.zenborn.ui.activity.LoginActivity;
import com.drabebex.zenborn.ui.view.LineChartManager;
import com.drabebex.zenborn.ui.view.RoundedImagView;
import com.drabebex.zenborn.utils.KvUtils;
import com.drabebex.zenborn.utils.StringUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomePageAdapter extends BaseQuickAdapter<CompanyMessageBean.DataBean.CompanyListBean, BaseViewHolder> {


    /**
     * Gives every barValue result exactly two decimals, so 20 becomes "20.00". One instance serves
     * every row.
     */
    private DecimalFormat myFormat = new DecimalFormat("0.00");

    /**
     * Written by the valuation bar's handler for its indicator text.
     */
    private String mRangStr;

    /**
     * Written by the purchase amount bar's handler for its indicator text.
     */
    private String mRangPriceStr;//拖动条的值

    /**
     * Used for Glide requests, for reading the token through KvUtils and for starting
     * LoginActivity and KeFuActivity. Those intents carry no flags, so this should be a Context
     * that can start activities directly, such as an Activity.
     */
    private Context mContext;

    private OnChildItemClickListener onChildItemClickListener = null;

    /**
     * While null, convert skips the follow handling entirely: there is no bind-time call and no
     * click handler on the follow icon.
     */
    private OnAddConcernListener onAddConcernListener = null;

    /**
     * The field is checked only when a row binds, so rows already on screen pick up a new listener
     * only after they are bound again.
     */
    public void setOnAddConcernListener(OnAddConcernListener onAddConcernListener) {
        this.onAddConcernListener = onAddConcernListener;
    }

    /**
     * Every row uses home_page_item_layout, which is passed to the base adapter.
     */
    public HomePageAdapter(Context context) {
        super(R.layout.home_page_item_layout);
        this.mContext = context;
    }

    /**
     * Returning the position gives each position its own view type. RecyclerView pools holders by
     * view type, so a recycled holder only comes back for its own position, and the expand state
     * and bar positions left in one row are not carried into another company's row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void setOnChildItemClickListener(OnChildItemClickListener onChildItemClickListener) {
        this.onChildItemClickListener = onChildItemClickListener;
    }


    // 数据绑定
    @Override
    protected void convert(BaseViewHolder helper, CompanyMessageBean.DataBean.CompanyListBean data) {
        // These two views are passed to the follow callback so that its implementation can update
        // this row's icon and count itself.
        final ImageView imageView_add_concern = helper.getView(R.id.iv_add_concern);
        final TextView tvFollowNum = helper.getView(R.id.tv_home_page_followNum);

        if(onAddConcernListener!=null){
            // Called once on every bind with isPost false, and again on each tap with isPost true.
            // The position is read when the call runs, so a tap on a row that is being removed can
            // pass RecyclerView.NO_POSITION (-1).
            onAddConcernListener.onAddConcern(String.valueOf(data.getId()),imageView_add_concern,tvFollowNum,false,helper.getAdapterPosition());
            imageView_add_concern.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    onAddConcernListener.onAddConcern(String.valueOf(data.getId()),imageView_add_concern,tvFollowNum,true,helper.getAdapterPosition());

                }
            });
        }



        // The detail section is driven by three views kept in step. Expanded means llLoadMore and
        // the top collapse control are visible and the load-more control is gone. Collapsed is the
        // reverse. Every handler below sets all three together.
        final ImageView imageLoadMore = helper.getView(R.id.iv_home_page_load_more);
        final RelativeLayout relativeLayoutLoadMore = helper.getView(R.id.rl_home_page_load_more);

        final ImageView imageGoneTop = helper.getView(R.id.iv_home_page_gone_top);
        final RelativeLayout relativeLayoutGoneTop = helper.getView(R.id.rl_home_page_gone_top);
        // The arrow is decoded as an ARGB_8888 bitmap, and its source data is kept in Glide's disk
        // cache.
        Glide.with(mContext)
                .asBitmap()
                .load(R.drawable.icon_home_page_arrow)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA))
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(imageLoadMore);

        // Holds the detail content that the handlers below show and hide.
        final LinearLayout llLoadMore = helper.getView(R.id.ll_home_page_load_more);
        // Expanding needs a login. A blank token under the key SP_ACOUNT_TOKEN opens LoginActivity
        // instead and leaves the section closed.
        relativeLayoutLoadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtils.isBlank(KvUtils.getString(mContext,"SP_ACOUNT_TOKEN"))){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else{
                    llLoadMore.setVisibility(View.VISIBLE);
                    relativeLayoutGoneTop.setVisibility(View.VISIBLE);
                    relativeLayoutLoadMore.setVisibility(View.GONE);
                }


            }
        });

        // Collapsing needs no login check.
        relativeLayoutGoneTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                llLoadMore.setVisibility(View.GONE);
                relativeLayoutGoneTop.setVisibility(View.GONE);
                relativeLayoutLoadMore.setVisibility(View.VISIBLE);

            }
        });

        LinearLayout linearLayout = helper.getView(R.id.ll_page_one);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(StringUtils.isBlank(KvUtils.getString(mContext,"SP_ACOUNT_TOKEN"))){
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }else{
                    // Tapping the summary area toggles the section, again only for a logged-in
                    // user. A visibility of INVISIBLE matches neither branch, so the tap then does
                    // nothing.
                    if(llLoadMore.getVisibility()==View.VISIBLE){
                        llLoadMore.setVisibility(View.GONE);
                        relativeLayoutGoneTop.setVisibility(View.GONE);
                        relativeLayoutLoadMore.setVisibility(View.VISIBLE);
                    }else if(llLoadMore.getVisibility()==View.GONE){
                        llLoadMore.setVisibility(View.VISIBLE);
                        relativeLayoutGoneTop.setVisibility(View.VISIBLE);
                        relativeLayoutLoadMore.setVisibility(View.GONE);
                    }

                }

            }
        });


        /*
         *   Hot Coming New
         */
        switch (data.getIcon()) {
            // Any icon value other than these three falls to the default and shows the "new" icon.
            // A null icon throws NullPointerException at the switch.
            case "hot":
                helper.setImageResource(R.id.iv_home_page_heat, R.drawable.icon_home_page_hot);
                break;
            case "coming":
                helper.setImageResource(R.id.iv_home_page_heat, R.drawable.icon_home_page__coming);
                break;
            case "new":
                helper.setImageResource(R.id.iv_home_page_heat, R.drawable.icon_home_page_new);
                break;
            default:
                helper.setImageResource(R.id.iv_home_page_heat, R.drawable.icon_home_page_new);
                break;
        }


        helper.setText(R.id.tv_home_page_company_code, data.getCompanyCode());
        helper.setText(R.id.tv_home_page_company_name, data.getCompanyName());
        helper.setText(R.id.tv_home_page_short_introduction, data.getShortIntroduction());

        // The same logo URL is loaded twice: here into the rounded header logo, and further down
        // into the detail section's logo. Both use the bundled logo drawable as the placeholder
        // and on error.
        RoundedImagView imageViewLogo = helper.getView(R.id.iv_home_page_company_log);
        GlideApp.getGlideRequests(mContext)
                .load(data.getCompanyLogo()).placeholder(R.drawable.icon_home_page_company_log).error(R.drawable.icon_home_page_company_log)
                .into(imageViewLogo);

        helper.setText(R.id.iv_home_page_guly_price, data.getGulyPrice());
        TextView textViewPrice = helper.getView(R.id.iv_home_page_guly_price);
        // Only a price equal to the literal below opens KeFuActivity. Taps on any other price text
        // do nothing.
        textViewPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("请咨询".equals(data.getGulyPrice())) {
                    Intent intent = new Intent(mContext, KeFuActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // This runs after the bind-time onAddConcern call above, so any text that call set
        // synchronously on tvFollowNum is replaced here by the bound count.
        helper.setText(R.id.tv_home_page_followNum, String.valueOf(data.getFollowNum()));


        /*
         * 公司简介
         */

        helper.setText(R.id.tv_home_page_long_introduction, data.getLongIntroduction());
        ImageView imageViewClipLogo = helper.getView(R.id.iv_home_page_company_clip_log);
        GlideApp.getGlideRequests(mContext)
                .load(data.getCompanyLogo()).placeholder(R.drawable.icon_home_page_company_log).error(R.drawable.icon_home_page_company_log)
                .into(imageViewClipLogo);
        helper.setText(R.id.tv_home_page_headquarters, data.getHeadquarters());
        helper.setText(R.id.tv_home_page_industry, data.getIndustry());
        helper.setText(R.id.tv_home_page_recentFinancing, data.getRecentFinancing());
        helper.setText(R.id.tv_home_page_expectedListing, data.getExpectedListing());

        /*
         * 融资信息
         */
        helper.setText(R.id.tv_home_page_buyerNum, String.valueOf(data.getBuyerNum()));
        helper.setText(R.id.tv_home_page_sellerNum, String.valueOf(data.getSellerNum()));


        Gson gson = new Gson();

        // historicalValuation must be non-empty JSON with parallel date and value lists and a
        // unit. Gson returns null for null or empty input, and the loop below reads the result
        // without a check.
        ChartDataBean chartDataBean = gson.fromJson(data.getHistoricalValuation(), ChartDataBean.class);
        LineChart mLineChart = helper.getView(R.id.cc_home_page_chart);

        // Chart points for this row, built fresh on each bind so no earlier bind's points carry
        // over. A new LineChartManager wraps the chart each time as well.
        List<IncomeBean> mDateList = new ArrayList<>();
        LineChartManager mLineChartManager = new LineChartManager(mLineChart, mContext);

        // Pairs date i with value i, in list order. The loop length comes from the value list, so
        // the date list must be at least as long.
        for (int i = 0; i < chartDataBean.getValue().size(); i++) {
            //通过for循环,获取两个数组元素
            mDateList.add(new IncomeBean(chartDataBean.getDate().get(i),
                    Double.valueOf(chartDataBean.getValue().get(i))));
        }
        // Only the exact unit "RMB" picks the first axis label. Any other unit, null included,
        // gets the second. Both lines use the same blue.
        if ("RMB".equals(chartDataBean.getUnit())) {
            mLineChartManager.showLineChart(mDateList, "融资情况(亿元)", Color.parseColor("#4F97EF"));
        } else {
            mLineChartManager.showLineChart(mDateList, "融资情况(亿美元)", Color.parseColor("#4F97EF"));
        }


        // Each bound is shown with its unit appended. The same min and max strings feed barValue,
        // which needs them to be integer strings.
        helper.setText(R.id.tv_home_page_purchaseValuationMin, data.getPurchaseValuationMin() + data.getPurchaseValuationUnit());
        helper.setText(R.id.tv_home_page_purchaseValuationMax, data.getPurchaseValuationMax() + data.getPurchaseValuationUnit());
        helper.setText(R.id.tv_home_page_purchaseAmountMin, data.getPurchaseAmountMin() + data.getPurchaseAmountUnit());
        helper.setText(R.id.tv_home_page_purchaseAmountMax, data.getPurchaseAmountMax() + data.getPurchaseAmountUnit());


        /*
         * 投资推荐指数
         */
        RangeSeekBar mRangSeekBar = helper.getView(R.id.rs_home_page);
        // Both bars are read through their left thumbs as 0–100 progress. The level bands cover
        // that span, and barValue maps 0 to the minimum and 100 to the maximum.
        RangeSeekBar mPriceSeekBar = helper.getView(R.id.rs_home_page_price);

        // Bind-time pass that sets the level from the bars' current getLeftSeekBar().getProgress() readings,
        // so a row shows a level before any drag. The table works out to level = min(5, rangeBand
        // + priceBand + 1). rangeBand is 0–4 in steps of 20 and priceBand is 0–2 in steps of 33.
        // For example, 45 and 70 give 2 + 2 + 1 = 5, and 30 and 50 give 1 + 1 + 1 = 3. A reading
        // outside 0–100 matches no branch and leaves the bars as they were.
        if (mRangSeekBar.getLeftSeekBar().getProgress() >= 0f && mRangSeekBar.getLeftSeekBar().getProgress() < 20f) {

            // In the lowest valuation band the price band alone sets the level, giving 1, 2 or 3.
            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                changeLevel(helper, 1);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                changeLevel(helper, 2);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                changeLevel(helper, 3);
            }

        }

        if (mRangSeekBar.getLeftSeekBar().getProgress() >= 20f && mRangSeekBar.getLeftSeekBar().getProgress() < 40f) {

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                changeLevel(helper, 2);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                changeLevel(helper, 3);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                changeLevel(helper, 4);
            }


        }

        if (mRangSeekBar.getLeftSeekBar().getProgress() >= 40f && mRangSeekBar.getLeftSeekBar().getProgress() < 60f) {

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                changeLevel(helper, 3);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                changeLevel(helper, 4);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                changeLevel(helper, 5);
            }


        }

        // From 60 on, a middle or high price band is capped at 5: 3 + 1 + 1 and 3 + 2 + 1 both
        // clip to 5.
        if (mRangSeekBar.getLeftSeekBar().getProgress() >= 60f && mRangSeekBar.getLeftSeekBar().getProgress() < 80f) {

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                changeLevel(helper, 4);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                changeLevel(helper, 5);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                changeLevel(helper, 5);
            }


        }
        // The top valuation band gives 5 whatever the price band, since 4 + 0 + 1 already reaches
        // the cap.
        if (mRangSeekBar.getLeftSeekBar().getProgress() >= 80f && mRangSeekBar.getLeftSeekBar().getProgress() <= 100f) {

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                changeLevel(helper, 5);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                changeLevel(helper, 5);
            }

            if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                changeLevel(helper, 5);
            }


        }

        // Valuation bar: first refreshes its own indicator text, then recomputes the row's level
        // from both bars.
        mRangSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // The valuation between its bounds.
                mRangStr = barValue(data.getPurchaseValuationMin(), data.getPurchaseValuationMax(), leftValue);
                view.setIndicatorTextStringFormat(mRangStr);

                // Reads both thumbs' progress rather than leftValue and uses the same table as the
                // bind-time pass. A drag and a later bind therefore agree on the level for the
                // same readings.
                if (mRangSeekBar.getLeftSeekBar().getProgress() >= 0f && mRangSeekBar.getLeftSeekBar().getProgress() < 20f) {

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                        changeLevel(helper, 1);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                        changeLevel(helper, 2);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 3);
                    }

                }

                if (mRangSeekBar.getLeftSeekBar().getProgress() >= 20f && mRangSeekBar.getLeftSeekBar().getProgress() < 40f) {

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                        changeLevel(helper, 2);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                        changeLevel(helper, 3);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 4);
                    }


                }

                if (mRangSeekBar.getLeftSeekBar().getProgress() >= 40f && mRangSeekBar.getLeftSeekBar().getProgress() < 60f) {

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                        changeLevel(helper, 3);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                        changeLevel(helper, 4);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }


                }

                if (mRangSeekBar.getLeftSeekBar().getProgress() >= 60f && mRangSeekBar.getLeftSeekBar().getProgress() < 80f) {

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                        changeLevel(helper, 4);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                        changeLevel(helper, 5);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }


                }
                if (mRangSeekBar.getLeftSeekBar().getProgress() >= 80f && mRangSeekBar.getLeftSeekBar().getProgress() <= 100f) {

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {
                        changeLevel(helper, 5);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {
                        changeLevel(helper, 5);
                    }

                    if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }


                }


            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

        });

        // Purchase amount bar: the same steps as the valuation bar's handler, with the two bars'
        // roles swapped.
        mPriceSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                // The purchase amount between its bounds. For example, min "100", max "300" and
                // leftValue 50 give "200.00".
                mRangPriceStr = barValue(data.getPurchaseAmountMin(), data.getPurchaseAmountMax(), leftValue);
                view.setIndicatorTextStringFormat(mRangPriceStr);


                // Here the outer test is the price band and the inner one the valuation band, but
                // the levels match the table above. For example, price 40 and valuation 65 give 1
                // + 3 + 1 = 5 either way.
                if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 0f && mPriceSeekBar.getLeftSeekBar().getProgress() < 33f) {

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 0f && mRangSeekBar.getLeftSeekBar().getProgress() < 20f) {
                        changeLevel(helper, 1);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 20f && mRangSeekBar.getLeftSeekBar().getProgress() < 40f) {
                        changeLevel(helper, 2);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 40f && mRangSeekBar.getLeftSeekBar().getProgress() < 60f) {
                        changeLevel(helper, 3);
                    }


                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 60f && mRangSeekBar.getLeftSeekBar().getProgress() < 80f) {
                        changeLevel(helper, 4);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 80f && mRangSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }

                }


                if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 33f && mPriceSeekBar.getLeftSeekBar().getProgress() < 66f) {

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 0f && mRangSeekBar.getLeftSeekBar().getProgress() < 20f) {
                        changeLevel(helper, 2);
                    }
                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 20f && mRangSeekBar.getLeftSeekBar().getProgress() < 40f) {
                        changeLevel(helper, 3);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 40f && mRangSeekBar.getLeftSeekBar().getProgress() < 60f) {
                        changeLevel(helper, 4);
                    }


                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 60f && mRangSeekBar.getLeftSeekBar().getProgress() < 80f) {
                        changeLevel(helper, 5);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 80f && mRangSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }

                }


                // In the top price band, a valuation of 40 or more gives 2 + 2 + 1 or higher, and
                // all of these clip to 5.
                if (mPriceSeekBar.getLeftSeekBar().getProgress() >= 66f && mPriceSeekBar.getLeftSeekBar().getProgress() <= 100f) {

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 0f && mRangSeekBar.getLeftSeekBar().getProgress() < 20f) {
                        changeLevel(helper, 3);
                    }
                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 20f && mRangSeekBar.getLeftSeekBar().getProgress() < 40f) {
                        changeLevel(helper, 4);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 40f && mRangSeekBar.getLeftSeekBar().getProgress() < 60f) {
                        changeLevel(helper, 5);
                    }


                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 60f && mRangSeekBar.getLeftSeekBar().getProgress() < 80f) {
                        changeLevel(helper, 5);
                    }

                    if (mRangSeekBar.getLeftSeekBar().getProgress() >= 80f && mRangSeekBar.getLeftSeekBar().getProgress() <= 100f) {
                        changeLevel(helper, 5);
                    }

                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        // A second collapse control at the bottom of the section, doing the same as the top one.
        RelativeLayout relativeLayoutGoneBorrom = helper.getView(R.id.rl_home_page_gone_bottom);

        relativeLayoutGoneBorrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoadMore.setVisibility(View.GONE);
                relativeLayoutGoneTop.setVisibility(View.GONE);
                relativeLayoutLoadMore.setVisibility(View.VISIBLE);
            }
        });

        /*
         * 提交资料
         */

        Button mButton = helper.getView(R.id.bt_home_page);
        // Both strings are recomputed from the bars' progress at tap time rather than taken from
        // mRangStr or mRangPriceStr. Every row shares those fields, and they hold whichever bar
        // moved last.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener is called without a null check, so setOnChildItemClickListener must
                // run before the button can be tapped. The two strings are this row's bars' values,
                // each with its unit appended.
                onChildItemClickListener.onChildButtonClick(data.getCompanyCode(), data.getId(),
                        barValue(data.getPurchaseValuationMin(), data.getPurchaseValuationMax(), mRangSeekBar.getLeftSeekBar().getProgress()) + data.getPurchaseValuationUnit(),
                        barValue(data.getPurchaseAmountMin(), data.getPurchaseAmountMax(), mPriceSeekBar.getLeftSeekBar().getProgress()) + data.getPurchaseAmountUnit());

            }
        });

    }

    /**
     * Linear interpolation between a bar's bounds. For example, min "10", max "50" and progress 25
     * give 10 + 40 × 0.25 = "20.00". Both bounds must be integer strings, or Integer.valueOf throws
     * NumberFormatException.
     */
    private String barValue(String min, String max, float progress) {
        // The int difference is multiplied by a double, so the fraction survives until
        // DecimalFormat rounds it to two places, half-even by default. Progress 0 gives min and
        // 100 gives max.
        return myFormat.format(Integer.valueOf(min).intValue() +
                (Integer.valueOf(max).intValue() - Integer.valueOf(min).intValue()) * (progress * 0.01));
    }

    /**
     * Colours the row's level bars 2 to 5 for a level from 1 to 5. Each bar up to the level gets
     * its own colour, and the rest get the shared #999999. Level 1 sets all four to that shared
     * colour. Bar 1 is never touched.
     */
    private void changeLevel(BaseViewHolder helper, int num) {

        // Bar 5's background is a GradientDrawable, so its colour is set on the drawable itself,
        // mutated first so that other rows' bars keep their own colour. setBackgroundColor would
        // replace the shape with a plain ColorDrawable, which is what bars 2–4 get.
        GradientDrawable mGradientDrawable5 = (GradientDrawable) helper.getView(R.id.tv_home_page_level_5).getBackground().mutate();//获取当前的背景

        // A level outside 1–5 matches no case and leaves every bar as it was, though the mutate
        // call above has already run.
        switch (num) {
            case 1:

                helper.setBackgroundColor(R.id.tv_home_page_level_2, Color.parseColor("#999999"));
                helper.setBackgroundColor(R.id.tv_home_page_level_3, Color.parseColor("#999999"));
                helper.setBackgroundColor(R.id.tv_home_page_level_4, Color.parseColor("#999999"));
                mGradientDrawable5.setColor(Color.parseColor("#999999"));


                break;
            case 2:
                helper.setBackgroundColor(R.id.tv_home_page_level_2, Color.parseColor("#FF8D24"));
                helper.setBackgroundColor(R.id.tv_home_page_level_3, Color.parseColor("#999999"));
                helper.setBackgroundColor(R.id.tv_home_page_level_4, Color.parseColor("#999999"));
                mGradientDrawable5.setColor(Color.parseColor("#999999"));

                break;
            case 3:
                helper.setBackgroundColor(R.id.tv_home_page_level_2, Color.parseColor("#FF8D24"));
                helper.setBackgroundColor(R.id.tv_home_page_level_3, Color.parseColor("#FFCC00"));
                helper.setBackgroundColor(R.id.tv_home_page_level_4, Color.parseColor("#999999"));
                mGradientDrawable5.setColor(Color.parseColor("#999999"));

                break;
            case 4:
                helper.setBackgroundColor(R.id.tv_home_page_level_2, Color.parseColor("#FF8D24"));
                helper.setBackgroundColor(R.id.tv_home_page_level_3, Color.parseColor("#FFCC00"));
                helper.setBackgroundColor(R.id.tv_home_page_level_4, Color.parseColor("#8FCE54"));
                mGradientDrawable5.setColor(Color.parseColor("#999999"));

                break;
            case 5:
                helper.setBackgroundColor(R.id.tv_home_page_level_2, Color.parseColor("#FF8D24"));
                helper.setBackgroundColor(R.id.tv_home_page_level_3, Color.parseColor("#FFCC00"));
                helper.setBackgroundColor(R.id.tv_home_page_level_4, Color.parseColor("#8FCE54"));
                // Only level 5 gives bar 5 a colour other than the shared #999999.
                mGradientDrawable5.setColor(Color.parseColor("#6CC000"));

                break;

        }
    }

    // 点击事件的回调
    public interface OnChildItemClickListener {
        /**
         * companyCode and id identify the row. purchasePrice and purchaseNumber are the valuation
         * and amount bar values, each with its unit appended.
         */
        void onChildButtonClick(String companyCode, int id, String purchasePrice, String purchaseNumber);
    }

    public interface OnAddConcernListener {
        /**
         * isPost is false for the bind-time call and true for a tap. The views are the row's
         * follow icon and count, and position is the holder's adapter position at the time of the
         * call.
         */
        void onAddConcern(String companyId, ImageView ivConcern, TextView tvFollowNum,boolean isPost,int position);
    }
}
