/*
 * Pages through one member's pending operations: the base paged presenter picks page and limit,
 * and loadPage adds the member id.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberOperation;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class VipMemberOperationPresenterImpl extends BasePagedPresenter<VipMemberOperationContract.VipMemberOperationView, VipMemberOperation> {

    /**
     * Sent with every page; a new value affects only pages requested after it is set.
     */
    public String memberId;

    public VipMemberOperationPresenterImpl(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Page and limit come from the base class, so refresh and load-more go through this one
        // call.
        Disposable disposable = memberApi.getMemberToDoPage(memberId, page, limit)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription with the presenter's others through addDisposable.
        addDisposable(disposable);
    }

}
