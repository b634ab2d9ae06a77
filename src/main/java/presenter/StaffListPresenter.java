package presenter;

import com.torroren.business.bean.StaffManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.staff.api.StaffApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * Loads the staff of the current shop; the shop id is read on each load.
 */
public class StaffListPresenter extends BaseDataPresenter<StaffListContract.View, StaffManager>
        implements StaffListContract.Presenter {

    @Override
    public void load(BaseDataPresenter<StaffListContract.View, StaffManager>.DataCallback callback) {
        addDisposable(ApiClient.createService(StaffApi.class)
                .getStaffList(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
