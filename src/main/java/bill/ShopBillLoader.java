/*
 * Loads ShopBill items from BillApi.getSplitSummary for the shop and date range held in the public
 * fields, and hands the Disposable to BaseListPresenter. There is no updateParams, so new filters
 * take effect only if the fields are assigned directly before the next load.
 */
package bill;

import com.torroren.business.bean.ShopBill;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.bill.api.BillApi;
import app.util.ApiClient;

import io.reactivex.disposables.Disposable;

public class ShopBillLoader extends BaseListPresenter<ShopBillContract.ShopBillResult, ShopBill> implements ShopBillContract.ShopBillCallback {

    public String shopId;
    public String startDate;
    public String endDate;

    public ShopBillLoader(String shopId, String startDate, String endDate) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void load(BaseListPresenter<ShopBillContract.ShopBillResult, ShopBill>.ListCallback callback) {
        BillApi itemApi = ApiClient.createService(BillApi.class);
        Disposable disposable = itemApi.getSplitSummary(shopId, startDate, endDate)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
