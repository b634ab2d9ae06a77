/*
 * Pages through a customer's team using four inputs: mode, enabledOnly, filter and keyword. mode
 * picks listTechTeam when it is 0 and listTeamPromoters otherwise. applyFilter changes enabledOnly
 * and filter, setKeyword changes the keyword, and both then load again.
 */
package app.distribution;

import com.torroren.business.bean.DistributionCustomer;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionCustomerSearchPagedList extends BasePagedPresenter<DistributionCustomerSearchContract.View, DistributionCustomer>
        implements DistributionCustomerSearchContract.Presenter {

    /**
     * 0 selects listTechTeam, and any other value selects listTeamPromoters. It is fixed at
     * construction.
     */
    public int mode;
    public String customerId;
    public String filter = "";
    public String keyword = "";
    /**
     * Sent as the enabled-only argument. It is true until applyFilter is called.
     */
    public boolean enabledOnly = true;

    public DistributionCustomerSearchPagedList(int mode, String id) {
        this.customerId = id;
        this.mode = mode;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        if (mode == 0) {
            addDisposable(ApiClient.createService(DistributionApi.class)
                    .listTechTeam(customerId, enabledOnly, filter, keyword, pageIndex, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(call));
        } else {
            addDisposable(ApiClient.createService(DistributionApi.class)
                    .listTeamPromoters(customerId, enabledOnly, filter, keyword, pageIndex, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(call));
        }
    }

    /**
     * Replaces both filter inputs and calls refresh. It has no equality or null-view check, so
     * applying the same values still reloads.
     */
    public void applyFilter(boolean onlyEnable, String filter) {
        this.enabledOnly = onlyEnable;
        this.filter = filter;
        refresh();
    }

    @Override
    public void setKeyword(String keyword) {
        // Returns early if the keyword is unchanged or there is no view. Otherwise it clears
        // pending requests and asks for page 1 with the new keyword, keeping mode, filter and
        // enabledOnly.
        if (this.keyword != null && this.keyword.equals(keyword)) return;
        if (view == null) return;

        this.keyword = keyword;
        view.showLoading();
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }
}
