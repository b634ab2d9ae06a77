/*
 * Loads the order address for one id as a ReceiverAddressWrapper: load passes the id given at
 * construction to getOrderAddress, maps the response through ResponseTransformer into the callback
 * and registers the subscription with addDisposable.
 */
package app.shop.request;

import com.torroren.business.bean.ReceiverAddressWrapper;

import app.util.ApiClient;

import api.mallgoods.ShopMallGoodsService;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;

public class ReceiverAddressRequest extends BaseListPresenter<ReceiverAddressContract.ReceiverAddressLoader, ReceiverAddressWrapper> implements ReceiverAddressContract.ReceiverAddressView {

    /**
     * Used as-is on each load; the request takes no other input.
     */
    public String addressId;

    public ReceiverAddressRequest(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public void load(ListCallback callback) {
        ShopMallGoodsService service = ApiClient.createService(ShopMallGoodsService.class);
        Disposable disposable = service.getOrderAddress(addressId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
