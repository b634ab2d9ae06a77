/*
 * Fetches the main screen's MainBusiness data for the shop id read from PrefsUtil, unwraps it
 * through ResponseTransformer, feeds it to the DataCallback the base presenter passes in and
 * registers the subscription for disposal.
 */
package presenter;

import com.torroren.business.bean.MainBusiness;

import account.AccountApi;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class MainPresenterImpl extends BaseDataPresenter<MainContract.MainView, MainBusiness> implements MainContract.MainPresenter {

    @Override
    public void load(BaseDataPresenter<MainContract.MainView, MainBusiness>.DataCallback observer) {
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(AccountApi.class)
                .getMainBusiness(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(observer);
        addDisposable(disposable);
    }
}
