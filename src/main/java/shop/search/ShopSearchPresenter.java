/*
 * Pages through shop search results, 20 per page. loadPage sends the search for the current
 * keyword and registers the subscription with the presenter's disposables; onSearch swaps the
 * keyword, resets the view and restarts at page 1.
 */
package shop.search;

import com.torroren.business.bean.Shop;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

import app.net.shop.ShopService;

public class ShopSearchPresenter extends BasePagedPresenter<ShopSearchContract.ShopPageView, Shop> implements ShopSearchContract.SearchListener {

    public String keyWord;

    public ShopSearchPresenter(String keyWord) {
        this.keyWord = keyWord;
        this.pageSize = 20;
    }

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        addDisposable(ApiClient.createService(ShopService.class)
                .searchShops(keyWord, page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    @Override
    public void onSearch(String keyWord) {
        // A repeat keyword returns early, e.g. "tea" then "tea"; a null current keyword never
        // matches, so the search runs.
        if (this.keyWord != null && this.keyWord.equals(keyWord)) {
            // 相同的输入不去执行搜索
            return;
        }
        // With no view attached nothing changes, not even the keyword, so the same word can be
        // searched again later.
        if (view != null) {
            this.keyWord = keyWord;
            view.reset();
            // Disposes subscriptions from earlier requests so old pages cannot reach the reset
            // list; the keyword is stored first because loadPage reads the field.
            disposables.clear();
            loadPage(1, pageSize, new PageRequest(false, false, true, keyWord));
        }
    }

}
