/*
 * Requests the Amount data for the stored shop id and hands the transformed response to the list
 * callback given to load.
 */
package account.api;

import com.torroren.business.bean.Amount;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

import account.service.AccountService;

public class AmountLoader extends BaseListPresenter<AmountApi.AmountRequest, Amount> implements AmountApi.AmountPageRequest {

    @Override
    public void load(ListCallback cb) {
        // subscribeWith returns cb, so that callback is what addDisposable keeps; the shop id is
        // read fresh each time.
        addDisposable(ApiClient.createService(AccountService.class)
                .getAmount(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(cb));
    }

}
