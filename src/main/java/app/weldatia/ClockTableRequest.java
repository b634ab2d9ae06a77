/*
 * Loads the shop's round list from RoundApi.listRounds and feeds it to the inherited ListCallback.
 */
package app.weldatia;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.schedule.RoundApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class ClockTableRequest extends BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper> implements ClockTableContract.ClockTablePresenter {

    @Override
    public void load(BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper>.ListCallback callback) {
        // The shop id is read from PrefsUtil on every load, so a change to the stored shop takes
        // effect on the next refresh.
        addDisposable(ApiClient.createService(RoundApi.class).listRounds(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
