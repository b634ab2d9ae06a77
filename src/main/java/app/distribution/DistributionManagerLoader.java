/*
 * Loads the distribution index for the shop id stored in PrefsUtil and hands it to the list
 * callback. The shop id is read again on every load, not kept in a field.
 */
package app.distribution;

import com.torroren.business.bean.DistributionManager;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 分销管理首页
 */

public class DistributionManagerLoader extends BaseListPresenter<DistributionManagerContract.View, DistributionManager> {

    @Override
    public void load(final ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getDistributionIndex(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
