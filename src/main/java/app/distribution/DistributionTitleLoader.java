/*
 * Loads a promoter title summary for a shop and a date range into the list callback. The
 * constructor sets the three inputs, and reload replaces all of them before loading again.
 */
package app.distribution;

import com.torroren.business.bean.DistributionTitle;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionTitleLoader extends BaseListPresenter<DistributionTitleContract.View, DistributionTitle> {

    public String shopId;
    public String startDate;
    public String endDate;

    public DistributionTitleLoader(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void load(ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getPromoterTitle(shopId, startDate, endDate)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }

    /**
     * All three values are replaced, even with null. The reload then goes through onRefresh from
     * BaseListPresenter rather than the refresh that the paged lists call.
     */
    public void reload(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        onRefresh();
    }
}
