/*
 * List version of the loading activity: the content panel holds the RecyclerView lvLoad, with an
 * adapter from createAdapter. appendDataList switches to the content panel, enables
 * pull-to-refresh and builds a fresh adapter. showDataList then pushes the items into that
 * adapter, so the two must be called in that order. Pull-to-refresh and a refresh from the content
 * state both go to presenter.showEmptyView.
 */
package com.torroren.business.frame;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroren.business.R;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.DividerDecoration;
import app.adapter.ListViewContract;

/**
 * 描述: 用于获取列表数据的Activity，需要自定义adapter
 */

public abstract class LoadListActivity<P extends ListViewContract.ListRefreshView, M>
        extends LoadActivity<P, M> implements ListViewContract.ListLoadMoreView<M> {

    @BindView(R.id.lv_load)
    public RecyclerView lvLoad;

    public List<M> dataList;
    public BaseAdapter2<M> adapter;

    public RecyclerView.ItemDecoration itemDecoration;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_load_list;
    }

    @Override
    public void onDataLoaded(M data) {
        // Replaces any refresh listener set earlier. Each call creates a new adapter, so items set
        // on a previous adapter are dropped.
        refreshLayout.setOnRefreshListener(() -> presenter.showEmptyView());
        adapter = createAdapter();
        lvLoad.setLayoutManager(new LinearLayoutManager(this));
        lvLoad.setAdapter(adapter);
    }

    @Override
    public void showDataList(List<M> dataList) {
        // The adapter must already exist, so onDataLoaded has to run before this.
        this.dataList = dataList;
        refreshLayout.setRefreshing(false);
        adapter.setItems(this.dataList);
    }

    @Override
    public void appendDataList(List<M> dataList) {
        this.dataList = dataList;
        state = STATE_CONTENT;

        // initData disables pull-to-refresh; it is turned on here once list content is shown.
        refreshLayout.setEnabled(true);

        if (contentView == null) {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
            pagerFrame.addView(contentView);
        }
        ButterKnife.bind(this, rootLayout);

        // Added once, because itemDecoration is kept and later calls do not stack dividers. If
        // createItemDecoration returns null, it is asked again on the next call.
        if (itemDecoration == null) {
            itemDecoration = createItemDecoration();
            if (itemDecoration != null) {
                lvLoad.addItemDecoration(itemDecoration);
            }
        }
        // Passing null builds a fresh, empty adapter; dataList is stored but reaches the adapter
        // only through showDataList.
        onDataLoaded(null);
        updateStateViews();
    }

    @Override
    public void showError() {
        // The base call clears data and shows the empty panel.
        super.showError();
        dataList = null;
        // Skipped until the adapter exists. The adapter receives a null list.
        if (adapter != null) {
            adapter.setItems(dataList);
        }
    }

    public abstract BaseAdapter2<M> createAdapter();

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration(this, 1);
    }

    @Override
    public void loadData(boolean init) {
        switch (state) {
            case STATE_CONTENT:     // 显示成功界面
                if (init) {
                    refreshLayout.setRefreshing(true);
                }
                presenter.showEmptyView();
                break;
            case STATE_ERROR:
            case STATE_EMPTY:
                presenter.loadData();
                break;
            case STATE_LOADING:
                break;
        }
    }
}
