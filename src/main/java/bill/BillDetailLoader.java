/*
 * Loads BillDetail items from BillApi.getBillDetail, using the shop id, date range and bill id
 * held in the public fields. BaseListPresenter supplies the ListCallback that subscribes to the
 * response, and it keeps the resulting Disposable. The constructor values are sent unchanged on
 * every load.
 */
package bill;

import com.torroren.business.bean.BillDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.bill.api.BillApi;
import app.util.ApiClient;

import io.reactivex.disposables.Disposable;

public class BillDetailLoader extends BaseListPresenter<BillDetailContract.BillDetailResult, BillDetail> implements BillDetailContract.BillDetailCallback {

    public String shopId;
    public String startDate;
    public String endDate;
    public String billId;

    public BillDetailLoader(String shopId, String startDate, String endDate, String billId) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.billId = billId;
    }

    @Override
    public void load(BaseListPresenter<BillDetailContract.BillDetailResult, BillDetail>.ListCallback callback) {
        BillApi itemApi = ApiClient.createService(BillApi.class);
        Disposable disposable = itemApi.getBillDetail(shopId, startDate, endDate, billId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription with the base presenter, so the presenter holds the pending
        // request rather than this method.
        addDisposable(disposable);
    }

}
