/*
 * Fragment version of the panel-switching loading screen: state selects which of the loading,
 * error, empty, search-empty and content panels inside frameLayout is visible. Each show method
 * sets state, inflates its panel once into frameLayout and calls updateStateViews. Loading starts
 * in initViews through presenter.loadData, so the presenter and the views looked up in
 * bindButterKnife must be ready by then. Here showNoMore, like showError, falls back to the empty
 * panel, and tapping that panel retries. A static helper removes a fragment left under a tag.
 */
package com.torroren.business.frame;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torroren.business.R;

import app.adapter.ViewContract;

/**
 * 描述: Fragment不延迟加载版
 */
public abstract class LoadFragment<P extends ViewContract.RefreshView, M>
        extends PresenterFragment<P> implements ViewContract.LoadMoreView<M> {

    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_CONTENT = 4;
    public static final int STATE_SEARCH_EMPTY = 5;

    public FrameLayout frameLayout;
    public SwipeRefreshLayout refreshLayout;

    public View loadingView;         // 装有进度条的view
    public View errorView;           // 请求数据时发生异常的view
    public View emptyView;           // 空数据的view
    public View contentView;
    public View searchEmptyView;     // 搜索数据为空

    public M data;                   // 需要的数据
    /**
     * Starts at STATE_NONE; updateStateViews shows the loading panel for both NONE and LOADING.
     */
    public int state = STATE_NONE;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_load_pager;
    }

    @Override
    public void bindButterKnife() {
        // Looked up under rootView, so this must run after the fragment's view exists.
        frameLayout = (FrameLayout) rootView.findViewById(R.id.fl_load_pager);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.rl_load);
    }

    @Override
    public void initViews() {
        // The presenter must be non-null when this runs.
        presenter.loadData();
        // 这里相当于屏蔽SwipeRefreshLayout
        refreshLayout.setEnabled(false);
    }

    public int getState() {
        return state;
    }

    @Override
    public void showLoading() {
        state = STATE_LOADING;
        if (loadingView == null) {
            loadingView = View.inflate(getContext(), R.layout.pager_loading, null);
            frameLayout.addView(loadingView);
        }

        updateStateViews();
    }

    @Override
    public void hideLoading() {
        // Switches to the error state: the error panel is shown, and tapping it calls retry.
        state = STATE_ERROR;
        if (errorView == null) {
            errorView = View.inflate(getContext(), R.layout.pager_error, null);
            frameLayout.addView(errorView);
            errorView.setOnClickListener(view -> retry());
        } else {
            // A View can have only one parent, so a panel held by another parent is removed from
            // it before being re-added to frameLayout.
            if (errorView.getParent() != frameLayout) {
                if (errorView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) errorView.getParent();
                    if (parent != null) {
                        parent.removeView(errorView);
                    }
                }
                frameLayout.addView(errorView);
            }
        }
        TextView tip_tv = (TextView) errorView.findViewById(R.id.pager_error_tip);
        tip_tv.setText(getErrorText());
        updateStateViews();
    }

    /**
     * 根据当前状态刷新或重新加载数据
     */
    @Override
    public void loadData(boolean init) {
        // STATE_ERROR has no case here, so in the error state nothing is requested. Only
        // STATE_CONTENT refreshes and only STATE_EMPTY reloads.
        switch (state) {
            case STATE_CONTENT:     // 显示成功界面
                if (init) {
                    refreshLayout.setRefreshing(true);
                }
                presenter.onRefresh();
                break;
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
        // The content view and the refresh listener are set up once and reused afterwards.
        if (contentView == null) {
            contentView = View.inflate(getContext(), getContentLayoutId(), null);
            frameLayout.addView(contentView);
            refreshLayout.setOnRefreshListener(() -> presenter.onRefresh());
        }
        // Bound against rootView after the content view is attached and before onDataLoaded fills
        // it; this is repeated on each call.
        ButterKnife.bind(this, rootView);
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

    /**
     * A tab fragment restored with a recreated activity has no place in a content that is inflated
     * anew after the load: it is removed, and the caller adds a new one. field is the caller's own.
     */
    public static void removeRestored(FragmentManager manager, FragmentTransaction transaction, Fragment field, String tag) {
        // Example: if field is null and a fragment with this tag exists, that fragment is queued
        // for removal. If field is non-null, or no fragment has the tag, nothing happens. The
        // transaction is not committed here; the caller commits it.
        Fragment restored = manager.findFragmentByTag(tag);
        if (field == null && restored != null)
            transaction.remove(restored);
    }

    @Override
    public void showEmpty() {
        state = STATE_EMPTY;
        if (emptyView == null) {
            emptyView = View.inflate(getContext(), getEmptyLayoutId(), null);
            View tip_tv = emptyView.findViewById(R.id.pager_empty_tv_prompt);
            if (tip_tv instanceof TextView) {
                ((TextView) tip_tv).setText(getEmptyText());
            }
            frameLayout.addView(emptyView);
            // Set only at first inflation. The listener stays with the view when it is reused, so
            // tapping the empty panel calls retry.
            emptyView.setOnClickListener(v -> retry());
        } else {
            if (emptyView.getParent() != frameLayout) {
                if (emptyView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) emptyView.getParent();
                    if (parent != null) {
                        parent.removeView(emptyView);
                    }
                }
                frameLayout.addView(emptyView);
            }
        }

        // Runs on every call, after the panel is in place and before visibility is updated.
        onEmptyShown();
        updateStateViews();
    }

    public void onEmptyShown() {
    }

    public void showSearchEmpty() {
        state = STATE_SEARCH_EMPTY;
        if (searchEmptyView == null) {
            searchEmptyView = View.inflate(getContext(), getSearchEmptyLayoutId(), null);
            View tip_tv = searchEmptyView.findViewById(R.id.pager_search_empty_tv_prompt);
            if (tip_tv instanceof TextView) {
                ((TextView) tip_tv).setText(getSearchEmptyText());
            }
            frameLayout.addView(searchEmptyView);
            // onSearchEmptyShown runs only when the view is first inflated.
            onSearchEmptyShown();
        } else {
            if (searchEmptyView.getParent() != frameLayout) {
                if (searchEmptyView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) searchEmptyView.getParent();
                    if (parent != null) {
                        parent.removeView(searchEmptyView);
                    }
                }
                frameLayout.addView(searchEmptyView);
            }
        }

        updateStateViews();
    }

    /**
     * 重新加载数据
     */
    public void retry() {
        // Full reload; the presenter must be non-null.
        presenter.loadData();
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
        data = null;
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    @Override
    public void showError() {
        // A failure is shown with the empty panel, whose tap handler calls retry.
        data = null;
        refreshLayout.setRefreshing(false);
        showEmpty();
    }

    public abstract int getContentLayoutId();

    /**
     * Panels not yet inflated are skipped. Example: state 4 (STATE_CONTENT) makes contentView
     * VISIBLE and hides every other existing panel.
     */
    public void updateStateViews() {
        if (loadingView != null) {
            loadingView.setVisibility(state == STATE_NONE || state == STATE_LOADING ? View.VISIBLE : View.GONE);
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
