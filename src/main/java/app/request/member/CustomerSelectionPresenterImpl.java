/*
 * Asks the server for a new member number for the stored shop and sends the untyped JsonObject
 * reply to the base presenter's list callback.
 */
package app.request.member;

import com.google.gson.JsonObject;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CustomerSelectionPresenterImpl extends BaseListPresenter<CustomerSelectionContract.CustomerSelectionView, JsonObject> implements CustomerSelectionContract.CustomerSelectionPresenter {

    /**
     * Requests a new member number for the current shop; the reply stays an untyped JsonObject.
     */
    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // The shop id is read from preferences at load time.
        Disposable disposable = memberApi.getNewMemberNo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
