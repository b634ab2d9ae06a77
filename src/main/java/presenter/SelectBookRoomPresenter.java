/*
 * Loads rooms from ReserveApi.getRoomList with the shop id held in PrefsUtil. The result reaches
 * the data callback through a ResponseTransformer.
 */
package presenter;

import com.torroren.business.bean.CategoryRoom;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * Overrides only load, and the shop id is read anew each time it runs.
 */
public class SelectBookRoomPresenter extends BaseDataPresenter<SelectBookRoomContract.View, CategoryRoom>
        implements SelectBookRoomContract.Presenter {

    @Override
    public void load(BaseDataPresenter<SelectBookRoomContract.View, CategoryRoom>.DataCallback callback) {
        // queryType 0: every room of the shop, grouped by category.
        addDisposable(ApiClient.createService(ReserveApi.class)
                .getRoomList(PrefsUtil.getShopId(), 0)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
