package app.request.member;

import json.JsonResponse;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import app.vipmember.VipMemberApi;
import rx.Disposable;

public class CustomerSelectionPresenterImpl extends BaseListPresenter<CustomerSelectionContract.CustomerSelectionView, JsonResponse> implements CustomerSelectionContract.CustomerSelectionPresenter {

    /**
     * Requests a new member number for the current shop; the reply stays an untyped JsonResponse.
     */
    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        Disposable disposable = memberApi.getNewMemberNo(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

}
