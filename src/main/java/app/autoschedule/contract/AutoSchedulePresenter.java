/*
 * Loads the current shop's shift parameters as a list of AutoSchedule items for the paired view.
 */
package app.autoschedule.contract;

import com.torroren.business.bean.AutoSchedule;

import app.util.PrefsUtil;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

public class AutoSchedulePresenter extends BaseListPresenter<AutoScheduleContract.View, AutoSchedule> implements AutoScheduleContract.Presenter {

    /**
     * The shop id is read from PrefsUtil on every load. The response is unwrapped by
     * ResponseTransformer and delivered to the list callback, and the subscription is registered
     * through addDisposable.
     */
    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(SchedulingApi.class)
                .getShopShiftParam(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
