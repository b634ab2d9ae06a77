/*
 * Loads the refund header counts for the current shop. load takes the shop id from PrefsUtil,
 * calls RefundApi, unwraps the reply through ResponseTransformer, and hands the list to the
 * callback. The subscription is registered with addDisposable for disposal.
 */
package refund;

import com.torroren.business.bean.RefundTitleCount;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import refund.api.RefundApi;
import io.reactivex.disposables.Disposable;

public class RefundTitleCountLoader extends BaseListPresenter<RefundTitleCountContract.RefundTitleCountCallback, RefundTitleCount> {
    @Override
    public void load(
            BaseListPresenter<RefundTitleCountContract.RefundTitleCountCallback, RefundTitleCount>.ListCallback responseListener) {
        // The shop id is read at each load rather than stored, so a shop switch is picked up by
        // the next call.
        Disposable disposable = ApiClient.createService(RefundApi.class)
                .fetchRefundTitle(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(responseListener);
        addDisposable(disposable);
    }
}
