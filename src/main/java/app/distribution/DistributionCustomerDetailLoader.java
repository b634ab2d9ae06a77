/*
 * Fetches one customer's promoter info by the id given at construction and hands the result to the
 * list callback from BaseListPresenter.
 */
package app.distribution;

import com.torroren.business.bean.DistributionCustomerWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionCustomerDetailLoader extends BaseListPresenter<DistributionCustomerContract.View, DistributionCustomerWrapper>
        implements DistributionCustomerContract.Presenter {

    /**
     * Sent unchanged as the request's only argument and not reassigned in this class.
     */
    public String customerId;

    public DistributionCustomerDetailLoader(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public void load(final ListCallback call) {
        // The subscription goes to addDisposable so the presenter tracks it. The response passes
        // through ResponseTransformer before it reaches call.
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getPromoterInfo(customerId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
