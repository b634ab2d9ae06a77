/*
 * Pages through data orders for a shop, a date range and a keyword. Each setter replaces its own
 * fields and calls refresh, so any change to these four reloads the list. loadPage always passes
 * the current values of all four.
 */
package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionOrderDetailPagedList extends BasePagedPresenter<DistributionOrderDetailContract.View, DistributionOrder> {

    public String shopId;
    public String startDate;
    public String endDate;
    public String keyword;

    public DistributionOrderDetailPagedList(String shopId, String startDate, String endDate, String keyword) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listDataOrders(shopId, startDate, endDate, keyword, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    /**
     * The shop and start date change together, and the end date keeps its value.
     */
    public void setShopAndStart(String shopId, String startDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        refresh();
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
        refresh();
    }

    /**
     * This setter has no equality or null-view check, unlike the keyword setters in the paged
     * lists with a Presenter. It calls refresh even when the keyword is unchanged.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        refresh();
    }
}
