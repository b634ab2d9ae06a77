/*
 * Loads one member's detail by id into the base presenter's list callback.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberDetailWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class VipMemberDetailPresenterImpl extends BaseListPresenter<VipMemberDetailContract.VipMemberDetailView, VipMemberDetailWrapper> {

    /**
     * Public and read at each load, so assigning a new id before a reload fetches a different
     * member.
     */
    public String memberId;

    public VipMemberDetailPresenterImpl(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Sends the id as given, null included, and the reply goes through ResponseTransformer.
        Disposable disposable = memberApi.getMemberDetail(memberId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
