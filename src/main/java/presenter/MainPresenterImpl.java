package presenter;

import com.torroren.business.bean.MainBusiness;

import account.AccountApi;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class MainPresenterImpl extends BaseDataPresenter<MainContract.MainView, MainBusiness> implements MainContract.MainPresenter {

    @Override
    public void loadMainData(BaseDataPresenter<MainContract.MainView, MainBusiness>.DataObserver observer) {
        yf.b_2 disposable = ApiClient.createService(AccountApi.class)
                .getMainBusiness(PrefsUtil.getShopId())
                .a(new ResponseTransformer<MainBusiness>())
                .e(observer);
        addDisposable(disposable);
    }
}
