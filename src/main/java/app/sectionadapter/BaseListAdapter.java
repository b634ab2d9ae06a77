package app.sectionadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.frame.LoadBottomHolder;
import com.torroren.business.view.LoadRecycleView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * Adapter of a paged list: the rows of the pages loaded so far, and below them a footer row that
 * shows "loading more", nothing (last page), or a failure that can be tapped to load again.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter2<T> {

    /**
     * View type of the footer row; a grid gives type 0 the whole row. Rows default to TYPE_ITEM.
     */
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_ITEM = 1;

    /**
     * Footer states, as LoadBottomHolder shows them.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_FAILED = 3;

    public int state = STATE_IDLE;
    public LoadRecycleView.RefreshListener refreshListener;

    public BaseListAdapter(List<T> items) {
        super(items);
    }

    public abstract BaseViewHolder<T> createItemHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new LoadBottomHolder<>(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_load_bottom, parent, false));
        }
        return createItemHolder(parent, viewType);
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemCount() {
        int count = getDataCount();
        return count == 0 ? 0 : count + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getDataCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public int getState() {
        return state;
    }

    public LoadRecycleView.RefreshListener getRefreshListener() {
        return refreshListener;
    }

    public void setOnRefreshListener(LoadRecycleView.RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public boolean canLoadMore() {
        return state == STATE_IDLE && refreshListener != null;
    }

    /**
     * Asks the listener for the next page, once, until the answer arrives.
     */
    public void loadMore() {
        if (!canLoadMore()) {
            return;
        }
        state = STATE_LOADING;
        refreshListener.onLoadMore();
    }

    public void setHasMore(boolean hasMore) {
        state = hasMore ? STATE_IDLE : STATE_NO_MORE;
        notifyDataSetChanged();
    }

    public void setData(List<T> items) {
        setItems(items);
    }

    /**
     * A further page arrived: the rows are the whole list so far.
     */
    public void updateData(List<T> items, boolean isLastPage) {
        state = isLastPage ? STATE_NO_MORE : STATE_IDLE;
        setItems(items);
    }

    /**
     * A further page failed: the footer offers to load it again.
     */
    public void finishLoading() {
        state = STATE_FAILED;
        notifyDataSetChanged();
    }
}
