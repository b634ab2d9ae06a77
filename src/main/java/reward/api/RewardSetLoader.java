package reward.api;

import com.torroren.business.bean.RewardSetWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import reward.service.RewardService;

/**
 * Requests the reward settings for the stored shop id and hands the transformed response to the
 * list callback given to load.
 */
public class RewardSetLoader extends BaseListPresenter
        <RewardSetApi.RewardSetRequest, RewardSetWrapper> implements RewardSetApi.RewardSetPageRequest {

    @Override
    public void load(ListCallback cb) {
        // The shop id is read from PrefsUtil per call; subscribeWith returns cb, which
        // addDisposable keeps.
        addDisposable(ApiClient.createService(RewardService.class)
                .getRewardSet(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(cb));
    }

}
