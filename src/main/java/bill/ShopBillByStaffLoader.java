/*
 * Loads ShopBill summary items from BillApi.getBillSummary for a shop, date range and refund flag.
 * BaseListPresenter provides the ListCallback that consumes the response and tracks the
 * Disposable. The class also implements the refresh-view callback itself, so updateParams can
 * store new filters and trigger a reload through its own onRefresh.
 */
package bill;

import com.torroren.business.bean.ShopBill;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.bill.api.BillApi;
import app.util.ApiClient;

import io.reactivex.disposables.Disposable;

public class ShopBillByStaffLoader extends BaseListPresenter<ShopBillByStaffContract.ShopBillByStaffResult, ShopBill> implements ShopBillByStaffContract.ShopBillByStaffCallback {

    public String shopId;
    public String startDate;
    public String endDate;
    public boolean includeRefund;

    public ShopBillByStaffLoader(String shopId, String startDate, String endDate, boolean includeRefund) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.includeRefund = includeRefund;
    }

    @Override
    public void load(BaseListPresenter<ShopBillByStaffContract.ShopBillByStaffResult, ShopBill>.ListCallback callback) {
        BillApi itemApi = ApiClient.createService(BillApi.class);
        Disposable disposable = itemApi.getBillSummary(shopId, startDate, endDate, includeRefund)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    /**
     * The four fields are overwritten before onRefresh, so the reload is issued with the new shop,
     * dates and refund flag.
     */
    public void updateParams(String shopId, String startDate, String endDate, boolean includeRefund) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.includeRefund = includeRefund;
        onRefresh();
    }
}
