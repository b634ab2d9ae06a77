/*
 * Base activity for a paged list with pull-to-refresh and load-more, driven by a presenter through
 * the PageView callbacks. The first result arrives while srlList is still null, so it goes through
 * showPageData. That method inflates the content layout into pagerFrame, binds srlList and calls
 * onDataLoaded(null), which builds the adapter in initRecycler. Later results reuse that adapter:
 * onDataLoaded and onResult replace items, and onLoadMore appends to it. All these paths share
 * result, items, page and state, and result must be set before initRecycler runs because
 * initRecycler reads result.isLastPage.
 */
package com.torroren.business.frame;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torroren.business.R;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.view.LoadRecycleView;

import java.util.ArrayList;
import java.util.List;

import app.sectionadapter.BaseListAdapter;

import app.adapter.BaseDataContract;
import app.adapter.DividerDecoration;

/**
 * 分页加载和下拉刷新Activity基类
 */
public abstract class LoadPagerActivity<P extends BaseDataContract.PageCallback, M> extends LoadActivity<P, M>
        implements BaseDataContract.PageView<M> {

    public DataPager<M> pager;
    /**
     * Latest page result from any callback; null until the first one arrives.
     */
    public PagerResult<M> result;
    /**
     * The one list handed to the adapter: full loads clear and refill it and load-more appends to
     * it, so it holds every page loaded so far.
     */
    public List<M> items = new ArrayList<M>();
    public List<Title> titles = new ArrayList<Title>();
    /**
     * Last page number loaded: reset to 1 by full loads and raised by onLoadMore; it is passed to
     * reload in state 4 and, plus one, to loadMore.
     */
    public int page = 1;

    public BaseListAdapter<M> adapter;
    public abstract BaseListAdapter<M> createAdapter();

    @BindView(R.id.srl_load)
    public LoadRecycleView srlList;

    /**
     * An override may return null to skip the divider; showPageData checks for that.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration(this, 1);
    }

    /**
     * The content fill of LoadActivity: for a paged list it is building the list.
     */
    @Override
    public void onDataLoaded(M data) {
        initRecycler(data);
    }

    @Override
    public void initRecycler(M header) {
        srlList.setLayoutManager(new LinearLayoutManager(this));
        adapter = createAdapter();

        // The footer shows only while result says more pages exist, so result must already be set
        // here.
        adapter.setHasMore(!result.isLastPage);
        srlList.setAdapter(adapter);

        srlList.setRefreshListener(new LoadRecycleView.RefreshListener() {

            @Override
            public void onRefresh() {
                // Reset before the request so that the next load-more asks for page 2.
                page = 1;
                presenter.refresh();
            }

            @Override
            public void onLoadMore() {
                // Example: with page 3 loaded and more available, this asks for page 4; on the
                // last page reaching the end is ignored.
                if (!result.isLastPage)
                    presenter.loadMore(page + 1);
            }
        });
    }

    @Override
    public void loadData(boolean isByEvent) {
        // States 2 and 3 start a fresh load and state 1 does nothing; state 4, which showPageData
        // sets once content is up, reloads at the current page.
        switch (state) {
            case 3:
            case 2:
                presenter.load();
                break;
            case 1:
                break;
            case 4:
                // 正常状态下按当前页数重新加载
                if (isByEvent)
                    srlList.setRefreshing(true);
                presenter.reload(page);
                break;
        }
    }

    @Override
    public void onDataLoaded(PagerResult<M> pager, List<Title> titles) {
        this.result = pager;

        items.clear();
        // A result raised by an event keeps the current page count; any other result counts as a
        // first page.
        if (!pager.isByEvent)
            page = 1;
        if (pager.list != null)
            items.addAll(pager.list);

        // Before the first content srlList is unbound: an empty result shows the empty view,
        // otherwise showPageData builds the list.
        if (srlList == null) {
            if (items.isEmpty()) {
                showEmpty();
            } else
                showPageData(pager, titles);
            return;
        }

        srlList.setRefreshing(false);
        adapter.setData(items);
        adapter.setHasMore(!pager.isLastPage);
        if (items.isEmpty()) {
            showEmpty();
        } else {
            // Only a change into state 4 redraws the state views.
            if (state != 4) {
                state = 4;
                updateStateViews();
            }
        }
    }

    @Override
    public void onResult(PagerResult<M> pager, Object condition) {
        this.result = pager;

        items.clear();
        if (!pager.isByEvent)
            page = 1;
        if (pager.list != null)
            items.addAll(pager.list);

        if (srlList == null) {
            if (items.isEmpty()) {
                // A non-null search condition picks the search-specific empty view over the plain
                // one.
                if (condition == null) {
                    showEmpty();
                } else
                    showSearchEmpty();
            } else
                showPageData(pager, titles);
            return;
        }

        srlList.setRefreshing(false);
        adapter.setData(items);
        adapter.setHasMore(!pager.isLastPage);
        if (items.isEmpty()) {
            if (condition == null) {
                showEmpty();
            } else
                showSearchEmpty();
        } else {
            if (state != 4) {
                state = 4;
                updateStateViews();
            }
        }
    }

    @Override
    public void onLoadMore(PagerResult<M> pager) {
        this.result = pager;

        // The result is counted as the next page, so page 2 becomes 3.
        page++;
        if (pager.list != null)
            items.addAll(pager.list);
        adapter.updateData(items, pager.isLastPage);
    }

    @Override
    public void onLoadError() {
        showError();
    }

    @Override
    public void showNoMore() {
        // With no list bound nothing is on screen, so the error view is shown instead.
        if (srlList != null)
            srlList.setRefreshing(false);
        else showError();
    }

    @Override
    public void onLoadFinish() {
        adapter.finishLoading();
    }

    @Override
    public void setPager(DataPager<M> pager) {
        this.pager = pager;
    }

    @Override
    public void showPageData(PagerResult<M> pager, List<Title> titles) {
        // Set first, because onDataLoaded(null) below reaches initRecycler, which reads
        // result.isLastPage.
        this.result = pager;

        items.clear();
        if (pager != null && pager.list != null && !pager.list.isEmpty())
            items.addAll(pager.list);

        page = 1;
        // State 4 is set before updateStateViews so that the content gets shown.
        state = 4;

        /** 设置内容布局 **/
        if (contentView == null) {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
            pagerFrame.addView(contentView);
        } else {
            // A View can have only one parent, and addView throws for a view that still has one,
            // so it is detached first.
            if (contentView.getParent() != pagerFrame) {// 移除之前的父容器后，重新添加
                if (contentView.getParent() != null) {
                    ViewGroup vp = (ViewGroup) contentView.getParent();
                    if (vp != null)
                        vp.removeView(contentView);
                }
                pagerFrame.addView(contentView);
            }
        }
        // Binding searches rootLayout, so the content must be attached before srlList can be
        // found; the binding fails without R.id.srl_load.
        ButterKnife.bind(this, rootLayout);

        /** 添加分割线 **/
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null)
            srlList.setItemDecoration(decoration);

        // onDataLoaded reaches the screen's override; initRecycler reads result, which was set at the
        // top of this method.
        onDataLoaded(null);
        updateStateViews();
    }

    @Override
    public int getContentLayoutId() {
        // An override layout must still contain R.id.srl_load, which the binding requires.
        return R.layout.fragment_list_pager;
    }
}
