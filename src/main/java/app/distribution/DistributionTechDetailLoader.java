/*
 * Fetches one technician's info by the techId given at construction and hands it to the list
 * callback. Its View type comes from DistributionTechWrapperContract, not
 * DistributionTechContract.
 */
package app.distribution;

import com.torroren.business.bean.DistributionTechWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.distribution.api.DistributionApi;
import app.util.ApiClient;

public class DistributionTechDetailLoader extends BaseListPresenter<DistributionTechWrapperContract.View, DistributionTechWrapper> {

    public String techId;

    public DistributionTechDetailLoader(String techId) {
        this.techId = techId;
    }

    @Override
    public void load(final ListCallback call) {
        addDisposable(ApiClient.createService(DistributionApi.class)
                .getTechInfo(techId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(call));
    }
}
