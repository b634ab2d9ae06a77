package reward.api;

import com.torroren.business.bean.RewardSummery;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import reward.service.RewardService;

/**
 * Requests the reward summary for the stored shop id and hands the transformed response to the
 * list callback.
 */
public class RewardSummaryLoader extends BaseListPresenter<RewardSummaryApi.RewardSummaryRequest, RewardSummery> {

    /**
     * Implements no RefreshView interface, unlike the other list loaders here; only load is
     * supplied.
     */
    @Override
    public void load(ListCallback cb) {
        addDisposable(ApiClient.createService(RewardService.class)
                .getRewardSummary(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>()).subscribeWith(cb));
    }

}
