/*
 * Fetches the mall info for one shop code from OrderApi and hands it to the list callback. The
 * subscription is registered with addDisposable.
 */
package app.shop.api;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.adapter.BaseListPresenter;
import app.adapter.DataWrapperMapper;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;

public class ShopLoader extends BaseListPresenter<ShopApi.ShopResult, MallInfo> implements ShopApi.ShopCallback {
    /**
     * Kept from construction and read on each load. A null here is sent to getShopMallInfo
     * unchanged, since nothing checks it.
     */
    public String shopCode;

    public ShopLoader(String shopCode) {
        this.shopCode = shopCode;
    }

    @Override
    public void load(BaseListPresenter<ShopApi.ShopResult, MallInfo>.ListCallback pageCallback) {
        // Unlike MallInfoLoader, the transformer runs first, and the mapper then turns the
        // DataWrapper into the MallInfo it holds.
        addDisposable(ApiClient.createService(OrderApi.class)
                .getShopMallInfo(shopCode)
                .compose(new ResponseTransformer<>())
                .map(new DataWrapperMapper<>())
                .subscribeWith(pageCallback));
    }


}
