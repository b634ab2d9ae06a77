/*
 * Loads the shop's home data for the id stored under the shop_id preference and routes the outcome
 * to the view: showHome for a non-null result and showError otherwise.
 */
package shop.detail;

import com.torroren.business.bean.HomeData;

import app.adapter.BasePresenter;
import app.adapter.BaseResultObserver;
import app.adapter.ResponseTransformer;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ShopHomePresenterImpl extends BasePresenter<ShopHomeContract.ShopHomeView> implements ShopHomeContract.ShopHomePresenter{
    @Override
    public void loadHome() {
        addDisposable(ApiClient.createService(OrderApi.class)
                .getRoomInfo(PrefsUtil.getString("shop_id"))
                .compose(new ResponseTransformer<HomeData>())
                .subscribeWith(new BaseResultObserver<HomeData>() {
                    @Override
                    public void onError(Throwable e) {
                        // Runs the base error handling first, then showError, so any error on the
                        // stream also puts the view in its error state.
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onSuccess(HomeData homeData) {
                        // A successful response with null data is treated like a failure.
                        if (homeData != null) {
                            view.showHome(homeData);
                        } else {
                            view.showError();
                        }
                    }
                }));
    }
}
