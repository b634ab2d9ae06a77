/*
 * Loads technician manager data for the shop whose id PrefsUtil holds, using TechApi.listTechs,
 * and feeds the result to the data callback.
 */
package app.tech;

import com.torroren.business.bean.TechManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.api.TechApi;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.disposables.Disposable;

public class TechManagerLoader extends BaseDataPresenter<TechManagerCallbacks.TechManagerResult, TechManager>
        implements TechManagerCallbacks.TechManagerCallback {

    @Override
    public void load(DataCallback callback) {
        // The shop id is read from PrefsUtil on every load rather than stored, so a shop change
        // applies to the next load.
        Disposable disposable = ApiClient.createService(TechApi.class)
                .listTechs(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }
}
