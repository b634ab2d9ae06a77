/*
 * Loads promoter rules for the shop id held in PrefsUtil into the View type DistributionRuleLoader
 * also uses. Only the endpoint, getPromoterRule, differs from that loader.
 */
package app.distribution;

import com.torroren.business.bean.DistributionRuleWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 分销规则
 */

public class DistributionRuleSecondLoader extends BaseListPresenter<DistributionRuleContract.View, DistributionRuleWrapper> {

    @Override
    public void load(final ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getPromoterRule(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
