/*
 * Requests the reservation parameters of the stored shop as a ShopParam and sends them to the list
 * callback from the base presenter.
 */
package app.request.booking;

import com.torroren.business.bean.ShopParam;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.settings.SettingsApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.disposables.Disposable;

public class ShopParamPresenterImpl extends BaseListPresenter<ShopParamContract.ShopParamView, ShopParam> implements ShopParamContract.ShopParamPresenter {

    @Override
    public void load(ListCallback callback) {
        SettingsApi settingsApi = ApiClient.createService(SettingsApi.class);
        // The shop id is taken from preferences at call time, and the reply goes through
        // ResponseTransformer first.
        Disposable disposable = settingsApi.getReserveParam(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Hands the subscription to addDisposable so it is held with the presenter's others.
        addDisposable(disposable);
    }

}
