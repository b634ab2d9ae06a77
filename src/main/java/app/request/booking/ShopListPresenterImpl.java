/*
 * Requests the tech parameters of the stored shop as a ShopParam and sends them to the list
 * callback that the base presenter supplies.
 */
package app.request.booking;

import com.torroren.business.bean.ShopParam;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.settings.SettingsApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.disposables.Disposable;

public class ShopListPresenterImpl extends BaseListPresenter<ShopListContract.ShopListView, ShopParam> implements ShopListContract.ShopListPresenter {

    @Override
    public void load(ListCallback callback) {
        SettingsApi settingsApi = ApiClient.createService(SettingsApi.class);
        // Uses the same endpoint as ShopSummaryPresenterImpl; the shop id is read from preferences
        // on every load.
        Disposable disposable = settingsApi.getTechParam(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // The returned subscription is registered with addDisposable rather than discarded.
        addDisposable(disposable);
    }

}
