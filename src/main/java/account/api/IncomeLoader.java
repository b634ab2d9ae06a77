/*
 * Loads one page of IncomeList data per loadPage call and hands the transformed response to the
 * page callback.
 */
package account.api;

import com.torroren.business.bean.IncomeList;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

import account.service.AccountService;

public class IncomeLoader extends BasePagedPresenter<IncomeApi.IncomePageRequest, IncomeList> {

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest cb) {
        // pageNo and pageSize pass to getIncomeList unchanged, and subscribeWith returns cb for
        // addDisposable.
        addDisposable(ApiClient.createService(AccountService.class)
                .getIncomeList(pageNo, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(cb));
    }

}
