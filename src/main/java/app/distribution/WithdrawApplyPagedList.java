/*
 * Pages through withdrawal applications for a shop and a date range, with no keyword. updateRange
 * changes both dates and refreshes, while the shop id from the constructor stays fixed.
 */
package app.distribution;

import com.torroren.business.bean.WithdrawApply;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class WithdrawApplyPagedList extends BasePagedPresenter<WithdrawApplyContract.View, WithdrawApply> {

    public String shopId;
    public String startDate;
    public String endDate;

    public WithdrawApplyPagedList(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listWithdrawApplies(shopId, startDate, endDate, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    /**
     * Both dates are replaced before refresh, so the next pages use the new range.
     */
    public void updateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        refresh();
    }
}
