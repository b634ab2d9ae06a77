/*
 * Loads the current shop's TechGroups list through getTechGroup. The shop id is read from
 * PrefsUtil on each load, so a changed shop takes effect at the next refresh. The unwrapped result
 * is delivered to the list callback.
 */
package app.autoschedule.contract;

import com.torroren.business.bean.TechGroups;

import app.util.PrefsUtil;
import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import scheduling.SchedulingApi;

public class TechGroupsPresenter extends BaseListPresenter<TechGroupsContract.View, TechGroups> implements TechGroupsContract.Presenter {


    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(SchedulingApi.class)
                .getTechGroup(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
