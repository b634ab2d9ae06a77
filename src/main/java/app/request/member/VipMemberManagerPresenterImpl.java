/*
 * Looks up members by a phone keyword and sends the matches to the data callback from
 * BaseDataPresenter.
 */
package app.request.member;

import com.torroren.business.bean.VipMemberManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class VipMemberManagerPresenterImpl extends BaseDataPresenter<VipMemberManagerContract.VipMemberManagerView, VipMemberManager> {

    /**
     * Public and read at each load, so changing it before a reload changes the lookup.
     */
    public String keyword;

    public VipMemberManagerPresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(DataCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Sends the keyword unchanged, and ResponseTransformer runs before the callback.
        Disposable disposable = memberApi.getMembersByPhone(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
