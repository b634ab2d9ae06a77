/*
 * Pages through members that match a CustomerFilter: loadPage sends every filter field plus page
 * and limit to one endpoint, and applyFilter swaps the filter and restarts at page 1. The filter
 * field is the state that both methods share.
 */
package app.request.member;

import com.torroren.business.bean.CustomerFilter;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CustomerFilterPresenterImpl extends BasePagedPresenter<CustomerFilterContract.CustomerFilterView, VipMemberManager> implements CustomerFilterContract.CustomerFilterPresenter {

    /**
     * Read field by field on every page request, so it must be non-null before the first loadPage.
     */
    public CustomerFilter filter;

    public CustomerFilterPresenterImpl(CustomerFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Every criterion is read from the current filter at call time, so pages after applyFilter
        // use the new criteria and page numbering starts again at 1.
        Disposable disposable = memberApi.listFitMembers(filter.condition, filter.source, filter.notConsumeDay,
                filter.minTotalCount, filter.maxTotalCount, filter.minAvgCount, filter.maxAvgCount,
                filter.minTotal, filter.maxTotal, filter.minMonthTotal, filter.maxMonthTotal,
                filter.becomeTime, filter.minBecomeTime, filter.maxBecomeTime, page, limit)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    @Override
    public void applyFilter(CustomerFilter filter) {
        // Returns without changing anything when there is no filter or no attached view, so the
        // old filter stays in effect.
        if (filter == null || view == null) return;
        this.filter = filter;
        // Shows loading before the old subscriptions are cleared and the new request starts.
        view.showLoading();
        // Clearing the held subscriptions first keeps replies to the previous filter from being
        // mixed with the new first page.
        disposables.clear();
        // Requests page 1 with the base pageSize into a new PageRequest that carries the filter,
        // instead of reusing an earlier callback.
        loadPage(1, pageSize, new PageRequest(false, false, true, filter));
    }

}
