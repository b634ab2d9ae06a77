/*
 * Base activity that shows one of several panels inside pagerFrame (loading, error, empty,
 * search-empty or content), chosen by the int field state. Each show method sets state, inflates
 * its panel and attaches it to pagerFrame on first use, then calls updateStateViews, which shows
 * the panel for that state and hides the rest. The presenter reports results through the
 * LoadMoreView callbacks, and loadData(boolean) uses the current state to choose between a refresh
 * and a full reload. Subclasses supply the content layout and fill it in onDataLoaded. bindViews
 * must run before any show method, because each one adds its panel to pagerFrame.
 */
package com.torroren.business.frame;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torroren.business.R;

import app.adapter.ViewContract;

/**
 * 描述: 带加载、错误、空数据、搜索无结果和内容几种状态的Activity
 * <p>initData: loadData
 * <p>error：显示errorView，empty：显示emptyView，data：显示contentView
 * <p>下拉刷新：更新数据同时，setRefreshing(false)
 * <p>点击错误区域，再加载loadData
 */

public abstract class LoadActivity<P extends ViewContract.RefreshView, M>
        extends PresenterActivity<P> implements ViewContract.LoadMoreView<M> {

    /**
     * State codes stored in state; updateStateViews maps each to one panel, and STATE_NONE shares
     * the loading panel.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_CONTENT = 4;
    public static final int STATE_SEARCH_EMPTY = 5;

    public LinearLayout rootLayout;
    public FrameLayout pagerFrame;
    public SwipeRefreshLayout refreshLayout;

    public View loadingView, errorView, emptyView;
    public View contentView;
    public View searchEmptyView;    // 搜索数据为空
    /**
     * Stays 0 (STATE_NONE) until the first show method runs.
     */
    public int state;

    /**
     * Last object passed to showData or appendData; showError sets it back to null.
     */
    public M data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_load;
    }

    @Override
    public void bindViews() {
        pagerFrame = (FrameLayout) findViewById(R.id.fl_pager);
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.rl_load);
    }

    @Override
    public void initData() {
        // With no presenter, nothing is requested here.
        if (presenter != null) {
            presenter.loadData();
        }
        // 这里相当于屏蔽SwipeRefreshLayout
        refreshLayout.setEnabled(false);
    }

    public int getState() {
        return state;
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        // Inflated and attached only once; later calls just switch state and reuse it.
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.pager_loading, null);
            pagerFrame.addView(loadingView);
        }
        updateStateViews();
    }

    @Override
    public void hideLoading() {
        // Switches to the error state rather than only hiding the spinner: the error panel is
        // shown, and tapping it calls retry.
        state = STATE_ERROR;
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.pager_error, null);
            pagerFrame.addView(errorView);
            errorView.setOnClickListener(view -> retry());
        } else {
            // A View can have only one parent and addView throws if it already has one, so a panel
            // held by another parent is detached before it is re-added; a panel already in
            // pagerFrame is left where it is.
            if (errorView.getParent() != pagerFrame) {
                if (errorView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) errorView.getParent();
                    if (parent != null) {
                        parent.removeView(errorView);
                    }
                }
                pagerFrame.addView(errorView);
            }
        }
        // The tip text is set on every call, so getErrorText is read each time and not only when
        // the view is first inflated.
        TextView tip_tv = (TextView) errorView.findViewById(R.id.pager_error_tip);
        tip_tv.setText(getErrorText());
        updateStateViews();
    }

    /**
     * 根据当前状态刷新或重新加载数据
     */
    @Override
    public void loadData(boolean init) {
        // Example: in STATE_CONTENT with init true, the refresh spinner is shown and
        // presenter.onRefresh runs. In STATE_ERROR or STATE_EMPTY, a full presenter.loadData runs.
        // In STATE_LOADING, STATE_NONE or STATE_SEARCH_EMPTY nothing is requested.
        switch (state) {
            case STATE_CONTENT:     // 显示成功界面
                if (init) {
                    refreshLayout.setRefreshing(true);
                }
                presenter.onRefresh();
                break;
            case STATE_ERROR:
            case STATE_EMPTY:
                presenter.loadData();
                break;
            case STATE_LOADING:
                break;
        }
    }

    /**
     * 显示内容布局
     */
    @Override
    public void showData(M data) {
        this.data = data;
        state = STATE_CONTENT;
        // The content view and the pull-to-refresh listener are created once; later calls reuse
        // them.
        if (contentView == null) {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
            pagerFrame.addView(contentView);
            refreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
        }
        // Binding runs after the content view is attached and before onDataLoaded, so annotated
        // fields are set by the time the subclass fills them; it is repeated on each call.
        ButterKnife.bind(this, rootLayout);
        onDataLoaded(data);
        updateStateViews();
    }

    /**
     * 实现该方法，用数据填充内容布局
     */
    public abstract void onDataLoaded(M data);

    @Override
    public void appendData(M data) {
        this.data = data;
        refreshLayout.setRefreshing(false);
        onDataLoaded(data);
    }

    @Override
    public final void showEmpty() {
        state = STATE_EMPTY;
        if (emptyView == null) {
            emptyView = View.inflate(getContext(), getEmptyLayoutId(), null);
            // The prompt is set only when the empty view is first inflated, and only if that id
            // resolves to a TextView.
            View tip_tv = emptyView.findViewById(R.id.pager_empty_tv_prompt);
            if (tip_tv instanceof TextView) {
                ((TextView) tip_tv).setText(getEmptyText());
            }
            pagerFrame.addView(emptyView);
            onEmptyShown();
        } else {
            if (emptyView.getParent() != pagerFrame) {
                if (emptyView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) emptyView.getParent();
                    if (parent != null) {
                        parent.removeView(emptyView);
                    }
                }
                pagerFrame.addView(emptyView);
            }
            onEmptyShown();
        }
        updateStateViews();
    }

    public void onEmptyShown() {

    }

    /**
     * Follows the same pattern as showEmpty, but onSearchEmptyShown runs only when the view is
     * first inflated, not on later calls.
     */
    public void showSearchEmpty() {
        state = STATE_SEARCH_EMPTY;
        if (searchEmptyView == null) {
            searchEmptyView = View.inflate(getContext(), getSearchEmptyLayoutId(), null);
            View tip_tv = searchEmptyView.findViewById(R.id.pager_search_empty_tv_prompt);
            if (tip_tv instanceof TextView) {
                ((TextView) tip_tv).setText(getSearchEmptyText());
            }
            pagerFrame.addView(searchEmptyView);
            onSearchEmptyShown();
        } else {
            if (searchEmptyView.getParent() != pagerFrame) {
                if (searchEmptyView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) searchEmptyView.getParent();
                    if (parent != null) {
                        parent.removeView(searchEmptyView);
                    }
                }
                pagerFrame.addView(searchEmptyView);
            }
        }
        updateStateViews();
    }

    /**
     * 重新加载数据
     */
    public void retry() {
        if (presenter != null) {
            presenter.loadData();
        }
    }

    public int getEmptyLayoutId() {
        return R.layout.pager_empty;
    }

    public String getEmptyText() {
        return "暂无数据";
    }

    public String getErrorText() {
        return "加载失败，点击屏幕重新加载";
    }

    public int getSearchEmptyLayoutId() {
        return R.layout.search_empty;
    }

    public String getSearchEmptyText() {
        return "无搜索结果";
    }

    public void onSearchEmptyShown() {

    }

    /**
     * One loaded object has no next page; the paged screens load theirs through their list.
     */
    @Override
    public void loadMore() {
    }

    @Override
    public void showNoMore() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError() {
        data = null;
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    public abstract int getContentLayoutId();

    /**
     * 切换到内容状态
     */
    public void showContent() {
        // Changes state only. contentView must already exist, otherwise every panel ends up
        // hidden.
        state = STATE_CONTENT;
        updateStateViews();
    }

    /**
     * 根据状态更新各布局的可见性
     */
    public void updateStateViews() {
        // Panels not yet inflated are skipped. Example: with state 3 (STATE_EMPTY), emptyView
        // becomes VISIBLE and every other existing panel GONE.
        if (loadingView != null) {
            loadingView.setVisibility(state == STATE_NONE || state == STATE_LOADING ?
                    View.VISIBLE : View.GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View.GONE);
        }
        if (contentView != null) {
            contentView.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.GONE);
        }
        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(state == STATE_SEARCH_EMPTY ? View.VISIBLE : View.GONE);
        }
    }
}
