/*
 * Loads a DataList of TechManager from SchedulingApi.getRoundList for one managerType and feeds it
 * to the inherited ListCallback.
 */
package app.weldatia;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.TechManager;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import scheduling.SchedulingApi;

public class TechListRequest extends BaseListPresenter<TechListContract.TechListView, DataList<TechManager>> implements TechListContract.TechListPresenter {

    /**
     * Fixed at construction, so each refresh asks for the same managerType. A different type needs
     * a new TechListRequest.
     */
    public final int managerType;

    public TechListRequest(int managerType) {
        this.managerType = managerType;
    }

    @Override
    public void load(BaseListPresenter<TechListContract.TechListView, DataList<TechManager>>.ListCallback callback) {
        addDisposable(ApiClient.createService(SchedulingApi.class).getRoundList(managerType)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
