/*
 * Supplies a ViewPager with a fixed set of fragments and gives each tab a custom view showing its
 * title. The page count comes from titles while the pages come from fragments. So the fragments
 * array must be at least as long as titles, with titles[i] naming fragments[i].
 */
package com.drabebex.zenborn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.drabebex.zenborn.R;

public class ConcernAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private final String[] titles;
    private  final Fragment[] fragments;
    public ConcernAdapter(FragmentManager fm, Fragment[] fragments, String[] titles , Context context) {
        super(fm);
        this.mContext = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }



    /**
     * Inflates a fresh view with no parent on every call, for use as a custom tab view.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.customer_tab_view, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_tab_title);
        tv.setText(titles[position]);
        return v;
    }
}
