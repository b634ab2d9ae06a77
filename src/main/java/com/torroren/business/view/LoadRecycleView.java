/*
 * Wraps a RecyclerView in a SwipeRefreshLayout, both inflated from one layout, and adds
 * pull-to-refresh and load-more on scroll. A swipe gesture reaches the RefreshListener through
 * onRefresh. Scrolling runs LoadMoreScrollListener, which asks the BaseListAdapter to loadMore
 * once the last item is on screen. For a GridLayoutManager, the span of each item comes from its
 * view type and the optional SpanSizeProvider. Set the layout manager and the adapter before the
 * list can scroll, because the scroll listener throws if either is missing.
 */
package com.torroren.business.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sectionadapter.BaseListAdapter;

import com.torroren.business.R;

/**
 * 封装所的刷新加载控件  RecyclerView
 */
public class LoadRecycleView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Taken from the inflated child layout in initView, so it is non-null once a constructor
     * returns.
     */
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Kept here as well as on the RecyclerView because getItemSpanSize and setRefreshListener read
     * it directly.
     */
    public BaseListAdapter adapter;
    public RefreshListener refreshListener;

    public RecyclerView.ItemDecoration itemDecoration;// RecyclerView 的 divider

    public interface SpanSizeProvider {
        /**
         * 返回 grid 中该位置 item 占用的列数
         *
         * @param position item 在 grid 中的位置
         * @return 占用的列数, 返回 0 时按 1 列处理
         */
        int getSpanSize(int position);
    }

    /**
     * Asked only for non-zero view types in a grid; if it is null, those items take one column.
     */
    @Nullable
    public SpanSizeProvider spanSizeProvider;

    public void setRefreshEnabled(boolean enable) {
        refreshLayout.setEnabled(enable);
    }

    public void setRefreshing(final boolean refresh) {
        // Queued on the view's message queue, so the spinner state changes after the current UI
        // work rather than at once.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(refresh);
            }
        });

    }

    public LoadRecycleView(Context context) {
        this(context, null);
    }

    public LoadRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    public void onRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public LoadRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with attachToRoot false, then adds the child by hand with MATCH_PARENT on both axes
     * so it fills this FrameLayout.
     */
    private void initView(Context context) {
        View childView = LayoutInflater.from(context).inflate(R.layout.load_recycle_view, this, false);
        recyclerView = (RecyclerView) childView.findViewById(R.id.power_recycle_view);
        refreshLayout = (SwipeRefreshLayout) childView.findViewById(R.id.container);
        // This view is the refresh listener, so swipes go through onRefresh, which ignores them
        // when no RefreshListener is set.
        refreshLayout.setOnRefreshListener(this);
        // Returning true lets DefaultItemAnimator animate a change on the same view holder instead
        // of cross-fading between an old and a new one.
        recyclerView.setItemAnimator(new DefaultItemAnimator() {
            @Override
            public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
                return true;
            }
        });
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(recyclerView));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(childView, layoutParams);
    }

    /**
     * Tracks the last decoration added here and removes it first, so repeated calls keep only one
     * divider from this method.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration newItemDecoration) {
        if (itemDecoration != null) {
            recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = newItemDecoration;
        recyclerView.addItemDecoration(newItemDecoration);
    }

    public void setLayoutManager(final RecyclerView.LayoutManager layoutManager, boolean show) {
        // GridLayoutManager extends LinearLayoutManager, so a grid also enters this check and uses
        // its orientation.
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                recyclerView.setHorizontalScrollBarEnabled(show);
                // A horizontal list turns off swipe-to-refresh, and the flag sets only the
                // horizontal scrollbar.
                setRefreshEnabled(false);
            } else {
                recyclerView.setVerticalScrollBarEnabled(show);
            }
        }
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolveSpanSize(LoadRecycleView.this, position, (GridLayoutManager) layoutManager);
                }
            });
        }

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Example with spanCount 3: view type 0 returns 3 and fills the row. Another type whose
     * provider returns 2 takes 2 columns. The same type with no provider, or a provider returning
     * 0, takes 1 column.
     */
    private int getItemSpanSize(int position, GridLayoutManager layoutManager) {
        int viewType = adapter.getItemViewType(position);
        if (viewType == 0) {// 类型 0 占满整行
            return layoutManager.getSpanCount();
        } else {
            int spanSize = spanSizeProvider != null ? spanSizeProvider.getSpanSize(position) : 0;
            // Calls the provider a second time for the value it returns.
            return spanSize != 0 ? spanSizeProvider.getSpanSize(position) : 1;
        }
    }

    /**
     * Same as the two-argument overload, except that the scrollbar is hidden for horizontal lists
     * and shown for vertical ones.
     */
    public void setLayoutManager(final RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
                recyclerView.setHorizontalScrollBarEnabled(false);
                setRefreshEnabled(false);
            } else {
                recyclerView.setVerticalScrollBarEnabled(true);
            }
        }
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return resolveSpanSize(LoadRecycleView.this, position, (GridLayoutManager) layoutManager);
                }
            });
        }
        recyclerView.setLayoutManager(layoutManager);
    }

    public static int resolveSpanSize(LoadRecycleView view, int position, GridLayoutManager layoutManager) {
        return view.getItemSpanSize(position, layoutManager);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        recyclerView.setItemAnimator(animator);
    }

    public void setAdapter(BaseListAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The listener reaches the adapter only if setAdapter was called first; an adapter set later
     * does not receive it here.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        if (adapter != null) {
            adapter.setOnRefreshListener(refreshListener);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener onScrollListener) {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Implementers must also supply onLoadMore.
     */
    public interface RefreshListener extends LoadListener {
        void onRefresh();
    }

    public interface LoadListener {
        void onLoadMore();
    }

    public void setSpanSizeProvider(@NonNull SpanSizeProvider provider) {
        this.spanSizeProvider = provider;
    }

    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        public final RecyclerView recyclerView;

        public LoadMoreScrollListener(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Reads the RecyclerView passed to the constructor, not the callback parameter.
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            BaseListAdapter baseAdapter = (BaseListAdapter) this.recyclerView.getAdapter();
            if (layoutManager == null) {
                throw new RuntimeException("you should call setLayoutManager() first!!");
            }
            if (baseAdapter == null) {
                throw new RuntimeException("you should call setAdapter() first!!");
            }
            // Also covers GridLayoutManager. It counts only fully visible items and needs more
            // than one item, so an item partly at the bottom edge, or a list of one item, does not
            // load more.
            if (layoutManager instanceof LinearLayoutManager) {
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                // Example: with 20 items, loading starts once position 19 is fully visible and
                // canLoadMore is true. Scrolling further calls this check again on each scroll
                // event.
                if (baseAdapter.getItemCount() > 1 && lastVisibleItemPosition >= baseAdapter.getItemCount() - 1 && baseAdapter.canLoadMore()) {
                    baseAdapter.loadMore();
                }
            }

            if (layoutManager instanceof StaggeredGridLayoutManager) {
                // Each span reports its own last visible position, so the highest one among them
                // is compared with the end of the list.
                int[] lastPositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
                int lastVisibleItemPosition = findMax(lastPositions);
                // Unlike the linear case, this uses partly visible items and has no minimum item
                // count.
                if (lastVisibleItemPosition >= baseAdapter.getItemCount() - 1 && baseAdapter.canLoadMore()) {
                    baseAdapter.loadMore();
                }
            }
        }

        /**
         * Reads index 0 first, so the array must hold at least one value, one per span.
         */
        private int findMax(int[] lastPositions) {
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (max < value) {
                    max = value;
                }
            }
            return max;
        }
    }
}
