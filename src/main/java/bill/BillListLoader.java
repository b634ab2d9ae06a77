/*
 * Fetches pages of BillList data from BillApi.getBillList, filtered by the shop, date range,
 * refund flag and keyword held in public fields. The paging base class supplies the page number,
 * page size and PageRequest callback, and each request's Disposable is handed back to it.
 * updateParams replaces all five filters and then calls refresh, so the list reloads with them.
 */
package bill;

import com.torroren.business.bean.BillList;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.bill.api.BillApi;
import app.util.ApiClient;

import io.reactivex.disposables.Disposable;

public class BillListLoader extends BasePagedPresenter<BillListContract.BillListCallback, BillList> {

    public String shopId;
    public String startDate;
    public String endDate;
    public boolean includeRefund;
    public String keyword;

    public BillListLoader(String shopId, String startDate, String endDate, boolean includeRefund, String keyword) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.includeRefund = includeRefund;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int page, int pageSize, BasePagedPresenter<BillListContract.BillListCallback, BillList>.PageRequest callback) {
        BillApi itemApi = ApiClient.createService(BillApi.class);
        Disposable disposable = itemApi.getBillList(shopId, startDate, endDate, includeRefund, keyword, page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    /**
     * All five filters are assigned before refresh, so the reload reads the new values. Changing
     * only one filter still means passing the current values of the other four.
     */
    public void updateParams(String shopId, String startDate, String endDate, boolean includeRefund, String keyword) {
        this.shopId = shopId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.includeRefund = includeRefund;
        this.keyword = keyword;
        refresh();
    }
}
