/*
 * Asks ReserveApi.getTechList for the technicians of the shop whose id PrefsUtil holds. The single
 * TechList answer passes through a ResponseTransformer to the list callback.
 */
package presenter;

import com.torroren.business.bean.TechList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class SelectBookTechPresenter extends BaseListPresenter<SelectBookTechContract.View, TechList>
        implements SelectBookTechContract.Presenter {

    @Override
    public void load(BaseListPresenter<SelectBookTechContract.View, TechList>.ListCallback callback) {
        // The shop id is read at each load.
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getTechList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<TechList>())
                .subscribeWith(callback));
    }
}
