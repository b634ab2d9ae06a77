/*
 * Fragment version of the list screen. appendDataList shows the content panel with the
 * RecyclerView lvLoad, enables pull-to-refresh and installs a new adapter. showDataList then sets
 * the items on that adapter, so it must come second. Refreshes from the content state and
 * pull-to-refresh both go to presenter.showEmptyView.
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
 * 描述: 用于获取列表数据的Fragment，需要自定义adapter
 */

public abstract class LoadListFragment<P extends ListViewContract.ListRefreshView, M>
        extends LoadFragment<P, M> implements ListViewContract.ListLoadMoreView<M> {

    @BindView(R.id.lv_load)
    public RecyclerView lvLoad;

    public List<M> dataList;
    public BaseAdapter2<M> adapter;
    /**
     * The RecyclerView that last received a divider. A re-inflated list gets decorated again,
     * while the same list is not decorated twice.
     */
    private RecyclerView decoratedList;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_load_list;
    }

    @Override
    public void onDataLoaded(M data) {
        refreshLayout.setOnRefreshListener(() -> presenter.showEmptyView());
        adapter = createAdapter();
        lvLoad.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvLoad.setAdapter(adapter);
    }

    @Override
    public void showDataList(List<M> dataList) {
        this.dataList = dataList;
        // The adapter must already exist, so onDataLoaded has to run first.
        refreshLayout.setRefreshing(false);
        adapter.setItems(this.dataList);
    }

    @Override
    public void appendDataList(List<M> dataList) {
        this.dataList = dataList;
        state = STATE_CONTENT;

        refreshLayout.setEnabled(true);

        if (contentView == null) {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
            frameLayout.addView(contentView);
        }
        // Binds under frameLayout, where the content view was just added.
        ButterKnife.bind(this, frameLayout);

        // A decoration is built on every call but added only when lvLoad differs from
        // decoratedList. A null decoration is never added, and decoratedList then stays unchanged.
        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null && decoratedList != lvLoad) {
            lvLoad.addItemDecoration(itemDecoration);
            decoratedList = lvLoad;
        }
        // Passing null creates a fresh, empty adapter; the stored dataList reaches it only through
        // showDataList.
        onDataLoaded(null);
        updateStateViews();
    }

    public abstract BaseAdapter2<M> createAdapter();

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration(getActivity(), 1);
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
            // Unlike the base fragment, the error state triggers a full reload here too.
            case STATE_ERROR:
            case STATE_EMPTY:
                presenter.loadData();
                break;
            case STATE_LOADING:
                break;
        }
    }
}
