/*
 * Fetches recommendation reward info for the shop id from PrefsUtil and subscribes the base data
 * callback to it. The id is read on each load, so a changed stored shop is picked up on the next
 * load.
 */
package app.shop.presenter;

import com.torroren.business.bean.RecommendManager;

import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;

public class RecommendLoader extends BaseDataPresenter<RecommendContract.RecommendView, RecommendManager> implements RecommendContract.RecommendPresenter {

    @Override
    public void load(BaseDataPresenter<RecommendContract.RecommendView, RecommendManager>.DataCallback callback) {
        addDisposable(ApiClient.createService(OrderApi.class).getRecRewardInfo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
