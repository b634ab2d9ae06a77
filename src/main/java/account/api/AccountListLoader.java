/*
 * Requests the account list for the stored shop id and hands the transformed response to the list
 * callback given to load.
 */
package account.api;

import com.torroren.business.bean.AccountList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import account.service.AccountService;

public class AccountListLoader extends BaseListPresenter<AccountListApi.AccountListRequest, AccountList> implements AccountListApi.AccountListPageRequest {

    @Override
    public void load(ListCallback cb) {
        // The shop id is read from PrefsUtil at each call, and subscribeWith returns cb itself, so
        // the callback is what addDisposable keeps.
        addDisposable(ApiClient.createService(AccountService.class)
                .getAccountList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(cb));
    }

}
