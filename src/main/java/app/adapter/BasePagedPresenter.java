/*
 * Drives a paged list of M. The screen calls loadData, refresh, loadMore or reload, and each
 * builds a PageRequest flagged with its kind of load and hands it to the subclass's loadPage,
 * which starts the request. When the answer arrives, the PageRequest sends the page to onLoadMore,
 * onResult or onDataLoaded according to those flags. A failure goes to onLoadFinish, showNoMore or
 * onLoadError instead. Every answer first checks the view inherited from BasePresenter, which
 * detachView sets to null.
 */
package app.adapter;

import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;

import java.util.List;

/**
 * Presenter of a paged list of M: each request asks for one page (1-based) of pageSize rows and
 * answers a DataPager.
 */
public abstract class BasePagedPresenter<V extends BaseDataContract.PageView<M>, M> extends BasePresenter<V>
        implements BaseDataContract.PageCallback<V> {

    /**
     * These are the rows asked for per page. reload multiplies this value to fetch several pages
     * in one request.
     */
    public int pageSize = 20;

    /**
     * Starts the request for one page and subscribes the given request to it.
     */
    public abstract void loadPage(int page, int pageSize, PageRequest request);

    @Override
    public void loadData() {
        if (view != null) {
            view.showLoading();
        }
        // A first load is flagged as neither refresh nor load-more, so its page goes to
        // onDataLoaded and a failure goes to onLoadError.
        loadPage(1, pageSize, new PageRequest(false, false));
    }

    @Override
    public void load() {
        loadData();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void refresh() {
        loadPage(1, pageSize, new PageRequest(true, false));
    }

    @Override
    public void loadMore(int page) {
        loadPage(page, pageSize, new PageRequest(false, true));
    }

    @Override
    public void reload(int page) {
        PageRequest request = new PageRequest(true, false);
        request.isByEvent = true;
        // Example: with pageSize 20 and page 3, this asks for page 1 with 60 rows, which covers
        // what pages 1 to 3 held. A page of 0 or below counts as 1, so at least pageSize rows are
        // asked.
        loadPage(1, Math.max(page, 1) * pageSize, request);
    }

    /**
     * Hands one page to the view: a first page (whole, refreshed or searched) or a further one.
     */
    public class PageRequest extends BaseResultObserver<DataPager<M>> {

        public final boolean isRefresh;
        public final boolean isLoadMore;
        public final boolean isSearch;
        public final Object condition;
        /**
         * Unlike the other flags this one is not final: reload sets it after construction, and
         * onSuccess copies it onto the PagerResult.
         */
        public boolean isByEvent;

        public PageRequest(boolean isRefresh, boolean isLoadMore) {
            this(isRefresh, isLoadMore, false, null);
        }

        public PageRequest(boolean isRefresh, boolean isLoadMore, boolean isSearch, Object condition) {
            this.isRefresh = isRefresh;
            this.isLoadMore = isLoadMore;
            this.isSearch = isSearch;
            this.condition = condition;
        }

        public boolean isRefresh() {
            return isRefresh;
        }

        @Override
        public void onSuccess(DataPager<M> pager) {
            if (view == null) {
                return;
            }
            // A missing pager, or a pager without a page list, becomes an empty PagerResult marked
            // as the last page, so the view always receives a non-null result.
            PagerResult<M> result = pager == null ? null : pager.dataList;
            if (result == null) {
                result = new PagerResult<>();
                result.isLastPage = true;
            }
            result.isByEvent = isByEvent;
            List<Title> titles = pager == null ? null : pager.titleData;
            // setPager is called only when a pager arrived; titles stay null otherwise.
            if (pager != null) {
                view.setPager(pager);
            }
            if (isLoadMore) {
                view.onLoadMore(result);
            } else if (isSearch) {
                // The search key is the condition's toString, or null when no condition was given.
                result.searchKey = condition == null ? null : condition.toString();
                view.onResult(result, condition);
            } else {
                view.onDataLoaded(result, titles);
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (view == null) {
                return;
            }
            // Failures are checked in the same order as successes: load-more first, then refresh,
            // and otherwise a first load.
            if (isLoadMore) {
                view.onLoadFinish();
            } else if (isRefresh) {
                view.showNoMore();
            } else {
                view.onLoadError();
            }
        }
    }
}
