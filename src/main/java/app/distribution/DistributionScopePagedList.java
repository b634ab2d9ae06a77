/*
 * Pages through activity scopes for the scope id given at construction. Besides the page index and
 * size, loadPage always sends true as the second argument.
 */
package app.distribution;

import com.torroren.business.bean.DistributionScope;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionScopePagedList extends BasePagedPresenter<DistributionScopeContract.View, DistributionScope> {

    /**
     * Not reassigned in this class, so loading a different id needs a new instance.
     */
    public String scopeId;

    public DistributionScopePagedList(String scopeId) {
        this.scopeId = scopeId;
    }

    @Override
    public void loadPage(int pageIndex, int pageSize, PageRequest call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .pageActivityScopes(scopeId, true, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
