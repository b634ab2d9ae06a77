/*
 * Loads reward collect data for a date range kept in mutable fields; updateDateRange replaces the
 * range and reloads.
 */
package reward.api;

import com.torroren.business.bean.RewardCollectWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

import reward.service.RewardService;

public class RewardCollectLoader extends BaseListPresenter
        <RewardCollectApi.RewardCollectRequest, RewardCollectWrapper> implements RewardCollectApi.RewardCollectPageRequest {

    /**
     * Read on every load, so a changed value takes effect at the next request.
     */
    public String startDate;
    public String endDate;

    public RewardCollectLoader(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void load(ListCallback cb) {
        // The third and fourth arguments are always empty strings; only the two dates vary.
        addDisposable(ApiClient.createService(RewardService.class)
                .getRewardCollect(startDate, endDate, "", "")
                .compose(new ResponseTransformer<>()).subscribeWith(cb));
    }

    /**
     * Fields are set before loadData so that any request it starts uses the new range.
     */
    public void updateDateRange(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        loadData();
    }

}
