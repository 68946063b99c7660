/*
 * Shows one news article. getBundleExtras stores the article id and the token, initViewsAndEvents
 * sets up the title bar and then asks INewsPresenter for the article, and the presenter hands the
 * result back through getINewsDteail, which fills the title, source, time, visit count, image and
 * body text.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabebex.baselib.mvp.CreatePresenter;
import com.drabebex.baselib.mvp.PresenterVariable;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;
import com.drabebex.zenborn.model.NewsDetailBean;
import com.drabebex.zenborn.presenter.INewsPresenter;
import com.drabebex.zenborn.presenter.INewsView;
import com.drabebex.zenborn.utils.ImageLoaderUtils;

/**
 * @Title: NewsDetialActivity
 * @Description: 资讯详情. Loads one article by its id with the token it was opened with.
 */
@CreatePresenter(presenter = INewsPresenter.class)
public class NewsDetialActivity extends BaseMvpActivity implements INewsView {
    @BindView(R.id.tv_title_bar)
    TextView titleBar;
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;
    @BindView(R.id.tv_news_detail_title)
    TextView tvTitle;
    @BindView(R.id.tv_news_detail_source)
    TextView tvSource;
    @BindView(R.id.tv_news_detail_time)
    TextView tvTime;
    @BindView(R.id.tv_news_detail_visit_num)
    TextView tvVisitNum;
    @BindView(R.id.iv_news_detail)
    ImageView ivNews;
    @BindView(R.id.tv_news_detail_txt)
    TextView tvTxt;

    /**
     * initViewsAndEvents calls this, so it must be set before that method runs.
     */
    @PresenterVariable
    INewsPresenter mPresenter;

    /**
     * Bundle keys: the news id (int) and the token (String).
     */
    public static String ID = "ID";
    public static String TOKEN = "TOKEN";
    /**
     * Read and cleared by WXEntryActivity.
     */
    public static boolean isForward = false;

    /**
     * Bundle.getInt gives 0 when the ID key is missing.
     */
    private int newsId;
    /**
     * getString gives null when the TOKEN key is missing, and the value is passed on to the
     * presenter unchanged.
     */
    private String token;

    @Override
    protected void getBundleExtras(Bundle extras) {
        newsId = extras.getInt(ID);
        token = extras.getString(TOKEN);
    }

    @Override
    protected void initViewsAndEvents() {
        titleBar.setText("资讯详情");
        ivTitleBar.setVisibility(View.VISIBLE);
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request is made last, after the views are bound, so the callback can fill them.
        mPresenter.getNews(newsId, token);
    }

    @Override
    public void getINewsDteail(NewsDetailBean newsDetailBean) {
        // If getData() or getNews() returns null, this line throws a NullPointerException, since
        // nothing checks for null.
        NewsDetailBean.DataBean.NewsBean news = newsDetailBean.getData().getNews();
        tvTitle.setText(news.getTitle());
        tvSource.setText(news.getSource());
        tvTime.setText(news.getReleaseTime());
        // String.valueOf keeps the count from being taken as a string resource id.
        tvVisitNum.setText(String.valueOf(news.getVisitNum()));
        ImageLoaderUtils.loadImage(mContext, news.getNewImage(), ivNews);
        // The article text may carry HTML markup.
        tvTxt.setText(Html.fromHtml(news.getTxt()));
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_news_detial;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }
}
