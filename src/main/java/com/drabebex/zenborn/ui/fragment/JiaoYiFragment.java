/*
 * Shows a vertical list whose adapter is given four plain Object rows, and no data request is
 * made. initViewsAndEvents sets up the RecyclerView and its adapter, and newInstance creates the
 * fragment with an empty argument Bundle.
 */
package com.drabebex.zenborn.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drabebex.baselib.device.ScreenUtils;
import com.drabebex.zenborn.R;
import com.drabebex.zenborn.base.ui.fragment.BaseMvpFragment;
import com.drabebex.zenborn.ui.adapter.JiaoYiAdapter;
import com.drabebex.zenborn.ui.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class JiaoYiFragment extends BaseMvpFragment {

    @BindView(R.id.rc_jiao_yi)
    RecyclerView rc;
    private JiaoYiAdapter jiaoYiAdapter;
    private JiaoYiFragment jiaoYiFragment;

    @Override
    protected void initViewsAndEvents() {
        initRvAndAdapter();
    }


    private void initRvAndAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc.setLayoutManager(linearLayoutManager);
        // The decoration is given a spacing of 20 dp, converted to pixels for the current screen.
        rc.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dp2px(20.0F)));
        jiaoYiAdapter = new JiaoYiAdapter(mContext);
        // placeholder items until real data is loaded
        List list = new ArrayList();
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        jiaoYiAdapter.setNewData(list);
        // Stable ids are set before the adapter is attached, because RecyclerView rejects this
        // change once the adapter has observers.
        jiaoYiAdapter.setHasStableIds(true);
        rc.setAdapter(jiaoYiAdapter);
    }


    @Override
    public void requestData(int type) {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_jiao_yi;
    }

    /**
     * The arguments Bundle is empty, and the fragment reads nothing from it.
     */
    public static JiaoYiFragment newInstance() {
        Bundle bundle = new Bundle();
        JiaoYiFragment fragment = new JiaoYiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
