/*
 * Loads the activity scope list in one request, passing an empty string and false as its two
 * arguments, and hands the result to the list callback. Every load sends the same request.
 */
package app.distribution;

import com.torroren.business.bean.DistributionScopeWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionScopeWrapperLoader extends BaseListPresenter<DistributionScopeWrapperContract.View, DistributionScopeWrapper> {

    @Override
    public void load(final ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .listActivityScopes("", false)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
