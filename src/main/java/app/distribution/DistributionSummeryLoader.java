/*
 * Loads the data summary for the shop id held in PrefsUtil and hands it to the list callback. The
 * shop id is read again on every load, not stored.
 */
package app.distribution;

import com.torroren.business.bean.DistributionSummery;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 分销汇总
 */

public class DistributionSummeryLoader extends BaseListPresenter<DistributionSummeryContract.View, DistributionSummery> {

    @Override
    public void load(final ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getDataSummary(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
