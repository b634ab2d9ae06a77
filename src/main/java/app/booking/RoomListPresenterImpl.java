/*
 * Loads a room list for the shop id kept in preferences and passes it to the base data callback.
 * The constructor's shopId only chooses the endpoint, and when it is set it is also sent as a
 * second argument.
 */
package app.booking;

import com.torroren.business.bean.CategoryRoom;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

public class RoomListPresenterImpl extends BaseDataPresenter<RoomListContract.RoomListView, CategoryRoom>
        implements RoomListContract.RoomListPresenter {

    public final String shopId;

    public RoomListPresenterImpl(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public void load(BaseDataPresenter<RoomListContract.RoomListView, CategoryRoom>.DataCallback callback) {
        // A null or blank shopId calls getFreeRoomList with the stored id alone. Any other value
        // calls getChangeRoomList with both the stored id and this shopId.
        if (FormatUtils.isBlank(shopId)) {
            addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                    .getFreeRoomList(PrefsUtil.getString("shop_id"))
                    .compose(new ResponseTransformer())
                    .subscribeWith(callback));
        } else {
            addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                    .getChangeRoomList(PrefsUtil.getString("shop_id"), shopId)
                    .compose(new ResponseTransformer())
                    .subscribeWith(callback));
        }
    }
}
