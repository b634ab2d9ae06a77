/*
 * Loads the clock table from one of two endpoints and routes the reply through a callback that
 * picks an empty state or a data state. The constructor fixes the query once, and shopMode decides
 * which endpoint and which callback are used. The static accessors give those callback classes the
 * presenter's current view.
 */
package app.booking;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.net.order.OrderApi;
import app.reserve.ReserveApi;
import app.util.ApiClient;
import app.util.FormatUtils;
import app.util.PrefsUtil;

public class ClockTablePresenterImpl extends BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper>
        implements ClockTableContract.ClockTablePresenter {

    /**
     * When true, only the stored shop_id preference is sent, and shopId, date, roomType and
     * projectId are ignored.
     */
    public final boolean shopMode;
    public final String shopId;
    public final String date;
    public final String roomType;
    public final String projectId;

    public ClockTablePresenterImpl(boolean shopMode, String shopId, String date, String roomType, String projectId) {
        this.shopMode = shopMode;
        this.shopId = shopId;
        this.date = date;
        this.roomType = roomType;
        this.projectId = projectId;
    }

    // 供回调类访问视图
    public static ClockTableContract.ClockTableView getShopEmptyView(ClockTablePresenterImpl presenter) {
        // All four accessors return the same view field. It is read at call time, so it gives
        // whatever view is attached when the reply arrives.
        return presenter.view;
    }

    public static ClockTableContract.ClockTableView getShopDataView(ClockTablePresenterImpl presenter) {
        return presenter.view;
    }

    public static ClockTableContract.ClockTableView getStoreEmptyView(ClockTablePresenterImpl presenter) {
        return presenter.view;
    }

    public static ClockTableContract.ClockTableView getStoreDataView(ClockTablePresenterImpl presenter) {
        return presenter.view;
    }

    @Override
    public void load(BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper>.ListCallback callback) {
        if (shopMode) {
            addDisposable((Disposable) ApiClient.createService(ReserveApi.class)
                    .getTechListV2(PrefsUtil.getString("shop_id"))
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ClockTableShopCallback(this, true)));
        } else {
            // A blank roomType sends "FRONT" and any other value sends "MAKE_UP". Both callbacks
            // are created with isRefresh set to true.
            addDisposable((Disposable) ApiClient.createService(OrderApi.class)
                    .getTechList(shopId, date, projectId, FormatUtils.isBlank(roomType) ? "FRONT" : "MAKE_UP")
                    .compose(new ResponseTransformer())
                    .subscribeWith(new ClockTableStoreCallback(this, true)));
        }
    }

}
