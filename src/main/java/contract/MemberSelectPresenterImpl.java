/*
 * Presenter for the member picker: its load step asks the order API whether the shop id kept in
 * PrefsUtil is a chain shop and passes the JsonObject reply to the list callback.
 */
package contract;

import com.google.gson.JsonObject;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.disposables.Disposable;

/**
 * Asks whether the current shop belongs to a chain.
 */
public class MemberSelectPresenterImpl extends BaseListPresenter<MemberSelectContract.MemberSelectView, JsonObject>
        implements MemberSelectContract.MemberSelectPresenter {

    @Override
    public void load(ListCallback callback) {
        // The shop id is read anew on every load, so a later call uses whatever shop is current.
        Disposable disposable = ApiClient.createService(OrderApi.class).isChainShop(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

}
