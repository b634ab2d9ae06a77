/*
 * Pages through withdrawal records for a shop, a date range and a keyword, sending all four with
 * the page index and size. reload replaces the dates and keyword and then refreshes. The shop id
 * from the constructor stays fixed.
 */
package app.distribution;

import com.torroren.business.bean.WithdrawApply;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class WithdrawApplyDetailPagedList extends BasePagedPresenter<WithdrawApplyContract.View, WithdrawApply> {

    public String shopId;
    public String startDate;
    public String endDate;
    public String keyword;

    public WithdrawApplyDetailPagedList(String shopId, String startDate, String endDate, String keyword) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listWithdrawRecords(shopId, startDate, endDate, keyword, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    /**
     * All three values are replaced together, so a null argument is sent as null instead of
     * keeping the earlier value.
     */
    public void reload(String startDate, String endDate, String keyword) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.keyword = keyword;
        refresh();
    }
}
