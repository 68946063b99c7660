/*
 * Shows a web page full-screen under the title bar, with a back icon that closes the screen.
 * initViewsAndEvents creates an XWebView in code, adds it to the bound container and loads the
 * page. onDestroy destroys that view.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drabebex.baselib.ui.XWebView;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;

public class KeFuActivity extends BaseMvpActivity {
    @BindView(R.id.tv_title_bar)
    TextView mTvTitle;
    @BindView(R.id.iv_title_bar)
    ImageView iTitleBar;
    @BindView(R.id.vgWeb)
    FrameLayout kefu;
    private XWebView xwebview;
    @Override
    protected void initViewsAndEvents() {
        mTvTitle.setText("智选AI");
        iTitleBar.setVisibility(View.VISIBLE);
        iTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Created with this activity as its context, so it lives only as long as the screen.
        xwebview = new XWebView(this);
        // MATCH_PARENT on both axes makes the page fill the container.
        kefu.addView(xwebview, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        xwebview.loadUrl("http://hi.example");
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy. xwebview is set only in initViewsAndEvents, so that method
        // must have run or this throws NullPointerException.
        xwebview.destroy();
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_ke_fu;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestData(int tag) {

    }

}
