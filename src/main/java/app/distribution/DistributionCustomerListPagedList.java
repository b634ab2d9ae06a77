/*
 * Pages through promoters that match a keyword. loadPage sends the stored keyword with the page
 * index and size. setKeyword starts again from page 1 when the keyword changes.
 */
package app.distribution;

import com.torroren.business.bean.DistributionCustomer;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionCustomerListPagedList extends BasePagedPresenter<DistributionCustomerListContract.View, DistributionCustomer>
        implements DistributionCustomerListContract.Presenter{

    /**
     * Starts empty, so the pages loaded before any search send an empty keyword.
     */
    public String keyword = "";

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listPromoters(keyword, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    @Override
    public void setKeyword(String keyword) {
        // If the keyword is unchanged, nothing reloads. If there is no view, the method returns
        // before storing the keyword, so a later call with the same value still loads.
        if (this.keyword != null && this.keyword.equals(keyword)) return;
        if (view == null) return;

        this.keyword = keyword;
        view.showLoading();
        // Pending requests are cleared before the new first page is requested.
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }
}
