/*
 * Loads one page of GetCashList data per loadPage call and hands the transformed response to the
 * page callback.
 */
package account.api;

import com.torroren.business.bean.GetCashList;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

import account.service.AccountService;

public class GetCashLoader extends BasePagedPresenter<GetCashApi.GetCashPageRequest, GetCashList> {

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest cb) {
        // pageNo and pageSize go to the service unchanged, and no shop id is sent with this
        // request.
        addDisposable(ApiClient.createService(AccountService.class)
                .getCashList(pageNo, pageSize)
                .compose(new ResponseTransformer<>()).subscribeWith(cb));
    }

}
