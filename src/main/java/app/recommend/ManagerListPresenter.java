/*
 * Loads the recommendation reward list for the current shop and passes it to the base data
 * presenter's callback.
 */
package app.recommend;

import com.torroren.business.bean.RecommendManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.api.recommend.RecommendRewardApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ManagerListPresenter extends BaseDataPresenter<ManagerContract.ManagerView, RecommendManager>
    implements ManagerContract.ManagerPresenter {


    /**
     * The shop id is read from preferences on every load, so a changed shop takes effect on the
     * next refresh.
     */
    @Override
    public void load(BaseDataPresenter<ManagerContract.ManagerView, RecommendManager>.DataCallback callback) {
        addDisposable(ApiClient.createService(RecommendRewardApi.class)
            .listRecReward(PrefsUtil.getShopId())
            .compose(new ResponseTransformer<>())
            .subscribeWith(callback));
    }
}
