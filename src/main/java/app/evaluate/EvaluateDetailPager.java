/*
 * Loads one evaluation's details for the detail view. It fetches by the id given at construction
 * and feeds the result to the list callback.
 */
package app.evaluate;

import com.torroren.business.bean.EvaluateDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.evaluate.EvaluateService;
import app.util.ApiClient;

public class EvaluateDetailPager extends BaseListPresenter<EvaluateDetailContract.EvaluateDetailLoader, EvaluateDetail> implements EvaluateDetailContract.EvaluateDetailListener {

    public String evaluateId;

    public EvaluateDetailPager(String evaluateId) {
        this.evaluateId = evaluateId;
    }

    @Override
    public void load(EvaluateDetailPager.ListCallback request) {
        // evaluateId is read each time load runs, so reassigning it changes the next fetch; the
        // subscription returned by subscribeWith is kept through addDisposable.
        addDisposable(ApiClient.createService(EvaluateService.class).getEvaluateDetail(evaluateId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }
}
