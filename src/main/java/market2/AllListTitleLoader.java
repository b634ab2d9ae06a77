/*
 * Loads the activity titles for the current shop through SaleApi and passes the result to the list
 * callback supplied by BaseListPresenter.
 */
package market2;

import com.torroren.business.bean.AllListTitle;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import app.util.ApiClient;
import app.util.PrefsUtil;

import sale.api.SaleApi;

public class AllListTitleLoader extends BaseListPresenter<AllListTitleContract.AllListTitleView, AllListTitle>
        implements AllListTitleContract.AllListTitlePresenter {

    @Override
    public void load(BaseListPresenter<AllListTitleContract.AllListTitleView, AllListTitle>.ListCallback callback) {
        // The shop id is read from PrefsUtil on each load. subscribeWith returns the callback
        // itself, and addDisposable holds on to it.
        addDisposable(ApiClient.createService(SaleApi.class)
                .getActivityTitles(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
