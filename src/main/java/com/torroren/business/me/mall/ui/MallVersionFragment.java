/*
 * Lists version entries in a RecyclerView. The VersionLoader from createPresenter supplies
 * VersionData, and onDataLoaded either shows the empty state for a null or empty dataList or binds
 * a MallVersionAdapter.
 */
package com.torroren.business.me.mall.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.VersionData;
import com.torroren.business.frame.LoadFragment;

import app.mall.adapter.MallVersionAdapter;

import app.shop.api.VersionApi;
import app.shop.api.VersionLoader;

public class MallVersionFragment extends LoadFragment<VersionApi.VersionCallback, VersionData>
        implements VersionApi.VersionResult {

    @BindView(R.id.fragment_mall_rv)
    public RecyclerView rvMall;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mall_version;
    }

    @Override
    public VersionApi.VersionCallback createPresenter() {
        return new VersionLoader(0);
    }

    @Override
    public void onDataLoaded(VersionData versionData) {
        // Returning here skips the RecyclerView setup, so an empty result leaves any adapter from
        // an earlier load in place.
        if (null == versionData.dataList || versionData.dataList.isEmpty()) {
            showEmpty();
            return;
        }
        rvMall.setLayoutManager(new LinearLayoutManager(getContext()));
        rvMall.setAdapter(new MallVersionAdapter(versionData));
    }

}
