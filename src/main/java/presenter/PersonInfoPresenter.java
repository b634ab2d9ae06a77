/*
 * Asks ShopService.getStaffInfo for the staff record and passes it through a ResponseTransformer
 * to the list callback. No id is passed from here.
 */
package presenter;

import com.torroren.business.bean.StaffManager;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.net.shop.ShopService;
import app.util.ApiClient;

/**
 * Loads the signed-in staff member of the current shop.
 */
public class PersonInfoPresenter extends BaseListPresenter<PersonInfoContract.View, StaffManager>
        implements PersonInfoContract.Presenter {

    @Override
    public void load(BaseListPresenter<PersonInfoContract.View, StaffManager>.ListCallback callback) {
        // A new ShopService is built and a new request is made on every load.
        addDisposable(ApiClient.createService(ShopService.class)
                .getStaffInfo()
                .compose(new ResponseTransformer<StaffManager>())
                .subscribeWith(callback));
    }
}
