/*
 * Presenter for the staff add and edit screens: load asks StaffApi for the roles of the shop id
 * kept in PrefsUtil and delivers one DataList of roles.
 */
package contract;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Role;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class StaffPresenter extends BaseListPresenter<StaffContract.View, DataList<Role>>
        implements StaffContract.Presenter {

    /**
     * Loads the role list of the shop stored in PrefsUtil.
     */
    @Override
    public void load(ListCallback callback) {
        // The subscription is passed to addDisposable so the presenter keeps hold of it.
        addDisposable(ApiClient.createService(StaffApi.class)
                .getRoles(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
