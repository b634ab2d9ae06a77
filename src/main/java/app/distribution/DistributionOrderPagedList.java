/*
 * Pages through orders for a shop, a date range and a keyword, choosing the endpoint by queryType:
 * 0 calls listTechOrders and any other value calls listPromoterOrders. reload changes the dates
 * and keyword and then refreshes. The shop and queryType stay as the constructor set them.
 */
package app.distribution;

import com.torroren.business.bean.DistributionOrder;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionOrderPagedList extends BasePagedPresenter<DistributionOrderContract.View, DistributionOrder> {

    public String shopId;
    public String startDate;
    public String endDate;
    public String keyword;
    /**
     * Fixed at construction and read on every loadPage to choose the request.
     */
    public int queryType;

    public DistributionOrderPagedList(int queryType, String shopId, String startDate, String endDate, String keyword) {
        this.queryType = queryType;
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        // Both branches send the same arguments in the same order; only the endpoint differs.
        if (queryType == 0) {
            addDisposable(ApiClient.createService(DistributionApi.class)
                    .listTechOrders(shopId, startDate, endDate, keyword, pageIndex, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(call));
        } else {
            addDisposable(ApiClient.createService(DistributionApi.class)
                    .listPromoterOrders(shopId, startDate, endDate, keyword, pageIndex, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(call));
        }
    }

    /**
     * All three values are replaced at once, so passing null for any of them clears it instead of
     * keeping the old value.
     */
    public void reload(String startDate, String endDate, String keyword) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        refresh();
    }
}
