/*
 * Fetches the rooms in use for the shop id kept in preferences and hands the reply to the base
 * data callback.
 */
package app.booking;

import com.torroren.business.bean.CategoryRoom;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.net.order.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class CategoryRoomPresenterImpl extends BaseDataPresenter<CategoryRoomContract.CategoryRoomView, CategoryRoom>
        implements CategoryRoomContract.CategoryRoomPresenter {

    @Override
    public void load(BaseDataPresenter<CategoryRoomContract.CategoryRoomView, CategoryRoom>.DataCallback callback) {
        // "shop_id" is read from preferences on every load, so a changed stored shop takes effect
        // at the next load.
        addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                .getUsingRoomList(PrefsUtil.getString("shop_id"))
                .compose(new ResponseTransformer())
                .subscribeWith(callback));
    }

}
