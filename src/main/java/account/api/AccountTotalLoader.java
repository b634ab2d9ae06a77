/*
 * Requests the account totals for the stored shop id and hands the transformed AccountList
 * response to the callback given to load.
 */
package account.api;

import com.torroren.business.bean.AccountList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import account.service.AccountService;

public class AccountTotalLoader extends BaseListPresenter<AccountTotalApi.AccountTotalRequest, AccountList> implements AccountTotalApi.AccountTotalPageRequest {

    @Override
    public void load(ListCallback cb) {
        // The shop id is read at each call, and subscribeWith returns cb, so the callback itself
        // goes to addDisposable.
        addDisposable(ApiClient.createService(AccountService.class)
                .getAccountTotal(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(cb));
    }

}
