/*
 * Pages through a member's health logs: the base paged presenter decides the page and limit, and
 * loadPage forwards them with the member id.
 */
package app.request.member;

import com.torroren.business.bean.HealthLog;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class HealthLogPresenterImpl extends BasePagedPresenter<HealthLogContract.HealthLogView, HealthLog> {

    /**
     * Sent with every page request; changing it affects only pages requested afterwards.
     */
    public String memberId;

    public HealthLogPresenterImpl(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Page and limit come from the base class, for example page 2 with the base page size for
        // a load-more.
        Disposable disposable = memberApi.getHealthLogPage(memberId, page, limit)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Keeps the subscription with the presenter's others.
        addDisposable(disposable);
    }

}
