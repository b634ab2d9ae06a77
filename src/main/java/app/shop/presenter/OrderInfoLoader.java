/*
 * Loads pages of orders filtered by a status code and an optional keyword, always through the same
 * list endpoint. setKeyword stores a new keyword and restarts the list at page 1. The attached
 * view must be a LoadPagerFragment, because setKeyword casts it to read its display state.
 */
package app.shop.presenter;

import android.text.TextUtils;

import com.torroren.business.bean.OrderInfo;
import com.torroren.business.frame.LoadPagerFragment;

import app.net.order.OrderApi;
import app.util.ApiClient;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;

public class OrderInfoLoader extends BasePagedPresenter<OrderInfoContract.OrderInfoView, OrderInfo> implements OrderInfoContract.OrderInfoPresenter {

    public int status;
    public String keyword;

    public OrderInfoLoader(int status, String keyword) {
        super();
        this.status = status;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, BasePagedPresenter<OrderInfoContract.OrderInfoView, OrderInfo>.PageRequest request) {
        // 有关键字时改用携带关键字的新请求回调
        if (request.isRefresh() && !TextUtils.isEmpty(keyword)) {
            // In this branch the caller's request receives nothing, because the response goes to a
            // new PageRequest that carries the current keyword.
            addDisposable(ApiClient.createService(OrderApi.class).getOrderList(keyword, status, pageNo, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(new PageRequest(false, false, true, keyword)));
        } else {
            addDisposable(ApiClient.createService(OrderApi.class).getOrderList(keyword, status, pageNo, pageSize)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(request));
        }
    }

    @Override
    public void setKeyword(String keyword) {
        // Ignores a repeat of the current keyword. When the stored keyword is null, any new value,
        // null included, goes on to reload.
        if (this.keyword != null && this.keyword.equals(keyword)) {
            return;
        }
        // With no view attached, the new keyword is not stored, so the change is dropped rather
        // than deferred.
        if (view == null) return;
        this.keyword = keyword;
        // The loading state is shown only when the fragment is not already showing content, so
        // existing rows stay visible during a re-search.
        if (LoadPagerFragment.STATE_CONTENT != ((LoadPagerFragment) view).getState()) {
            view.showLoading();
        }
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }
}
