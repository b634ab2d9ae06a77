package roommanager;

import com.torroren.business.bean.RoomManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import room.RoomApi;

public class RoomManagerPresenter extends BaseDataPresenter<RoomManagerContract.View, RoomManager>
        implements RoomManagerContract.Presenter {

    /**
     * Lists the rooms of the shop stored in PrefsUtil at the time of the load.
     */
    @Override
    public void load(DataCallback callback) {
        addDisposable(ApiClient.createService(RoomApi.class)
                .listRooms(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
