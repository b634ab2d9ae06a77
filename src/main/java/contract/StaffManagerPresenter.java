/*
 * Presenter for the staff account list: load asks StaffApi for the staff of the shop id kept in
 * PrefsUtil and delivers the whole result to the DataCallback.
 */
package contract;

import com.torroren.business.bean.StaffManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class StaffManagerPresenter extends BaseDataPresenter<StaffManagerContract.View, StaffManager>
        implements StaffManagerContract.Presenter {

    /**
     * Lists the staff accounts of the shop stored in PrefsUtil.
     */
    @Override
    public void load(DataCallback callback) {
        // The subscription is handed to addDisposable so the presenter keeps hold of it.
        addDisposable(ApiClient.createService(StaffApi.class)
                .getStaffList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
