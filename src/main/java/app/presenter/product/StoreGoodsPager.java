/*
 * Pages one shop's goods filtered by a keyword. setKeyword restarts from page 1 when the keyword
 * changes. Both loadPage branches call the same endpoint with shopId, keyword, page and pageSize;
 * they differ only in which PageRequest subscribes.
 */
package app.presenter.product;

import android.text.TextUtils;

import com.torroren.business.bean.StoreGoodsInfo;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.product.GoodsService;
import app.util.ApiClient;

public class StoreGoodsPager extends BasePagedPresenter<StoreGoodsContract.StoreGoodsLoader, StoreGoodsInfo> implements StoreGoodsContract.StoreGoodsListener {

    public String shopId, keyword;

    public StoreGoodsPager(String shopId, String keyword) {
        this.shopId = shopId;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int page, final int pageSize, PageRequest request) {
        // For a refresh with a non-empty keyword, a new PageRequest carrying the keyword replaces
        // the passed request.
        if (request.isRefresh() && !TextUtils.isEmpty(keyword))
            addDisposable(ApiClient.createService(GoodsService.class).getStoreGoods(shopId, keyword, page, pageSize).compose(new ResponseTransformer<>()).subscribeWith(new PageRequest(false, false, true, keyword)));
        else
            addDisposable(ApiClient.createService(GoodsService.class).getStoreGoods(shopId, keyword, page, pageSize).compose(new ResponseTransformer<>()).subscribeWith(request));
    }

    /**
     * A null stored keyword always passes the equality check, so setting null again still reloads.
     */
    @Override
    public void setKeyword(String keyword) {
        // 关键字未变化时不重新加载
        if (this.keyword != null && this.keyword.equals(keyword))
            return;
        // Without a view nothing is stored, so a later call with that same keyword still loads.
        if (view == null)
            return;
        this.keyword = keyword;
        view.showLoading();
        // Drops subscriptions from earlier loads before page 1 is requested for the new keyword.
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }
}
