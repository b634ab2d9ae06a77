/*
 * Loads license pages for the list presenter: each load call builds a ShopService, requests
 * getShop with the "mid" preference, unwraps the BaseResult through ResponseTransformer and
 * delivers the result to the given callback.
 */
package app.api.license;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataList;
import com.torroren.business.bean.License;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.Observable;
import app.net.shop.ShopService;
import io.reactivex.disposables.Disposable;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class LicenseListLoader extends BaseListPresenter<LicenseContract.LicenseLoadCallback,
        DataList<License>> implements LicenseContract.LicenseLoader {

    @Override
    public void load(ListCallback observer) {

        ShopService mService = ApiClient.createService(ShopService.class);
        Observable<BaseResult<DataList<License>>> sta = mService.getShop(PrefsUtil.getString("mid"));
        // subscribeWith hands back the observer itself; the cast lets the presenter keep and later
        // dispose the subscription, and requires the callback to be a Disposable.
        addDisposable((Disposable) sta.compose(new ResponseTransformer<DataList<License>>()).subscribeWith(observer));
    }

}
