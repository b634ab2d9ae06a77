/*
 * Loads the technicians of one shop through TechApi.getTech and passes the stream to the list
 * callback. The presenter keeps the resulting subscription.
 */
package app.tech;

import com.torroren.business.bean.ShopTech;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.util.ApiClient;
import io.reactivex.disposables.Disposable;

public class ShopTechLoader extends BaseListPresenter<ShopTechCallbacks.ShopTechResult, ShopTech>
        implements ShopTechCallbacks.ShopTechCallback {

    /**
     * 数据参数
     */
    public String shopId;

    public ShopTechLoader(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(ListCallback callback) {
        // shopId is read at each load, so setting the public field first changes the next request.
        // subscribeWith returns the callback itself, which must therefore be a Disposable.
        Disposable disposable = ApiClient.createService(TechApi.class)
                .getTech(shopId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
