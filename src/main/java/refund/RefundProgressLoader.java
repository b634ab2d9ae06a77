/*
 * Fetches the progress of one refund. load asks RefundApi for the stored refundId, unwraps the
 * reply through ResponseTransformer, passes it to the data callback, and registers the
 * subscription with addDisposable so the base presenter owns its disposal.
 */
package refund;

import com.torroren.business.bean.RefundProgress;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import refund.api.RefundApi;
import io.reactivex.disposables.Disposable;

public class RefundProgressLoader extends BaseDataPresenter<RefundProgressContract.RefundProgressCallback, RefundProgress> {

    /**
     * Read at each load, so changing it retargets the next request rather than one already in
     * flight.
     */
    public String refundId;

    public RefundProgressLoader(String refundId) {
        this.refundId = refundId;
    }

    @Override
    public void load(
            BaseDataPresenter<RefundProgressContract.RefundProgressCallback, RefundProgress>.DataCallback responseListener) {
        Disposable disposable = ApiClient.createService(RefundApi.class)
                .fetchRefundProgress(refundId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(responseListener);
        addDisposable(disposable);
    }
}
