/*
 * Builds a vertical, centred layout with an icon above a text label. The label's colour follows
 * the view's selected state. The setters return this so calls can be chained.
 */
package com.drabebex.zenborn.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Custom view of a main tab: icon over label. Both follow the tab's selected state.
 */
public class MainTabView extends LinearLayout {

    private ImageView mIcon;
    private TextView mText;

    public MainTabView(Context context) {
        super(context);
        // The vertical orientation puts the icon above the label.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mText = new TextView(context);
        // 选中红色，未选中灰色
        mText.setTextColor(new ColorStateList(
                new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{Color.parseColor("#CC3338"), Color.parseColor("#8D93A8")}));
        // The order in which the views are added sets the icon above the label.
        addView(mIcon);
        addView(mText);
    }

    /**
     * Takes a drawable resource id and returns this view for chaining.
     */
    public MainTabView setIconRecource(@DrawableRes int resId) {
        mIcon.setImageResource(resId);
        return this;
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public MainTabView setText(@StringRes int resId) {
        mText.setText(resId);
        return this;
    }
}
