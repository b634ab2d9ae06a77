/*
 * Loads pages of vouchers for one shop from VoucherApi, filtered by the stored keyword and the
 * status NORMAL, and reloads from page 1 when search gets a new keyword. loadPage sends each
 * response through ResponseTransformer into the given request and registers the subscription with
 * addDisposable. search needs a non-null view before it changes the keyword.
 */
package checkout;

import com.torroren.business.bean.CheckoutManager;
import com.torroren.business.frame.LoadPagerFragment;

import app.util.ApiClient;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.voucher.api.VoucherApi;

import checkout.CheckoutContract.CheckoutPresenter;
import checkout.CheckoutContract.CheckoutView;

public class CheckoutListPresenter extends BasePagedPresenter<CheckoutPresenter,
        CheckoutManager> implements CheckoutView {

    public String shopId;

    public String keyword = ""; // 之前的搜索词

    public String status;

    public CheckoutListPresenter(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void loadPage(int start, int count, PageRequest request) {
        // Set again on every load, so a status assigned from outside never reaches the request.
        status = "NORMAL";
        addDisposable(ApiClient.createService(VoucherApi.class)
                .listVouchers(keyword, shopId, status, start, count)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    @Override
    public void search(String keyword) {
        // Repeating the current keyword, including the initial empty one, does nothing; once
        // keyword is null, this check is skipped.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        if (view == null) {
            return;
        }
        this.keyword = keyword;
        // The cast requires the view to be a LoadPagerFragment. In STATE_CONTENT the load-more
        // footer is not switched to loading.
        if (LoadPagerFragment.STATE_CONTENT != ((LoadPagerFragment) view).getState()) {
            view.showLoading();
        }
        // Restarts at page 1 with the new keyword.
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }

}
