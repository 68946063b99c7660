/*
 * Shows the agreement layout. It needs no extras, has no loading view and requests no data, and
 * its only wiring is a title-bar image that closes the screen.
 */
package com.drabebex.zenborn.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.activity.BaseMvpActivity;

public class AgreeActivity extends BaseMvpActivity {
    @BindView(R.id.iv_title_bar)
    ImageView ivTitleBar;


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_agree;
    }

    @Override
    protected void initViewsAndEvents() {
        // The image's visibility is not set here, so the layout decides whether it shows.
        ivTitleBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Left empty because this screen loads nothing.
     */
    @Override
    public void requestData(int page) {


    }
}
