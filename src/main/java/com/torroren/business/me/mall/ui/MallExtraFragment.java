/*
 * Loads VersionData through a VersionLoader built with 1 and lists its items in a RecyclerView.
 * When the list is null or empty it shows the empty state; otherwise the adapter receives the
 * whole VersionData object, not only its list.
 */
package com.torroren.business.me.mall.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MallInfo;
import com.torroren.business.bean.VersionData;
import com.torroren.business.frame.LoadFragment;

import java.util.List;

import app.mall.adapter.MallExtraAdapter;

import app.shop.api.VersionApi;
import app.shop.api.VersionLoader;

public class MallExtraFragment extends LoadFragment<VersionApi.VersionCallback, VersionData>
        implements VersionApi.VersionResult {

    @BindView(R.id.fragment_mall_rv)
    public RecyclerView rvMall;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mall_extra;
    }

    @Override
    public VersionApi.VersionCallback createPresenter() {
        // The argument 1 is passed to VersionLoader as is.
        return new VersionLoader(1);
    }

    @Override
    public void onDataLoaded(VersionData data) {
        List<MallInfo> list = data.dataList;
        if (list == null || list.isEmpty()) {
            showEmpty();
        } else {
            rvMall.setLayoutManager(new LinearLayoutManager(getContext()));
            rvMall.setAdapter(new MallExtraAdapter(data));
        }
    }
}
