package app.adapter;

import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;

import java.util.List;

/**
 * Contract of the paged list screens (LoadPagerActivity, LoadPagerFragment) and their
 * presenters (BasePagedPresenter).
 */
public interface BaseDataContract {

    /**
     * The screen side of a paged list of M.
     */
    interface PageView<M> extends ViewContract.LoadMoreView<M> {

        void initRecycler(M header);

        /**
         * A first page, loaded whole or refreshed, with the title row that came with it.
         */
        void onDataLoaded(PagerResult<M> pager, List<Title> titles);

        /**
         * A first page loaded for a search condition.
         */
        void onResult(PagerResult<M> pager, Object condition);

        /**
         * A further page to append.
         */
        void onLoadMore(PagerResult<M> pager);

        void onLoadError();

        /**
         * A further page failed; the list stops loading.
         */
        void onLoadFinish();

        void setPager(DataPager<M> pager);

        void showPageData(PagerResult<M> pager, List<Title> titles);
    }

    /**
     * The presenter side of a paged list.
     */
    interface PageCallback<V> extends ViewContract.RefreshView<V> {

        void refresh();

        void loadMore(int page);

        void load();

        /**
         * Loads pages 1 to page again in one request, keeping the page count.
         */
        void reload(int page);
    }
}
