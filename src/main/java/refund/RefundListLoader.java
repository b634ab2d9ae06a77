/*
 * Loads pages of the refund list for one status. loadPage calls RefundApi with the status, from
 * and size, unwraps the reply through ResponseTransformer, and hands it to the page request
 * listener. The subscription is registered with addDisposable so the base presenter can dispose of
 * it.
 */
package refund;

import com.torroren.business.bean.RefundList;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import refund.api.RefundApi;
import io.reactivex.disposables.Disposable;

public class RefundListLoader extends BasePagedPresenter<RefundListContract.RefundListCallback, RefundList> {

    /**
     * Public and read on every page request, so a change affects only the pages requested after
     * it.
     */
    public String status;

    public RefundListLoader(String status) {
        this.status = status;
    }

    @Override
    public void loadPage(int from, int size,
            BasePagedPresenter<RefundListContract.RefundListCallback, RefundList>.PageRequest responseListener) {
        Disposable disposable = ApiClient.createService(RefundApi.class)
                .fetchRefundList(status, from, size)
                .compose(new ResponseTransformer<>())
                .subscribeWith(responseListener);
        addDisposable(disposable);
    }
}
