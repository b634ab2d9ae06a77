/*
 * Pages through promoter applications filtered by keyword, shop and a start/end date range. The
 * constructor and reload set the shop and dates, and setKeyword changes only the keyword. loadPage
 * sends all four inputs with the page index and size.
 */
package app.distribution;

import com.torroren.business.bean.DistributionMemberApply;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionMemberApplyPagedList extends BasePagedPresenter<DistributionMemberApplyContract.View, DistributionMemberApply>
        implements DistributionMemberApplyContract.Presenter {

    /**
     * Starts empty. Only setKeyword changes it, so reload keeps the current keyword.
     */
    public String keyword = "";
    public String shopId;
    public String startDate;
    public String endDate;

    public DistributionMemberApplyPagedList(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listPromoterApplies(keyword, shopId, startDate, endDate, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    /**
     * Replaces the shop and both dates together and then refreshes, leaving the keyword as it was.
     */
    public void reload(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        refresh();
    }

    @Override
    public void setKeyword(String keyword) {
        // An unchanged keyword or a missing view skips the reload. Otherwise pending requests are
        // cleared and page 1 is requested with the new keyword.
        if (this.keyword != null && this.keyword.equals(keyword)) return;
        if (view == null) return;

        this.keyword = keyword;
        view.showLoading();
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }
}
