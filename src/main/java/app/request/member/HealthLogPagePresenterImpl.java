/*
 * Fetches one page of health logs for a member as a whole DataPager and sends it to the list
 * callback, with no paging state of its own.
 */
package app.request.member;

import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.HealthLog;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class HealthLogPagePresenterImpl extends BaseListPresenter<HealthLogPageContract.HealthLogPageView, DataPager<HealthLog>> implements HealthLogPageContract.HealthLogPagePresenter {

    /**
     * Public and read at each load, so changing it before a reload switches member.
     */
    public String memberId;

    public HealthLogPagePresenterImpl(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Page and size are fixed at 1 and 10, so every load returns at most the first ten
        // entries, whatever came before.
        Disposable disposable = memberApi.getHealthLogPage(memberId, 1, 10)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // Registers the subscription through addDisposable.
        addDisposable(disposable);
    }

}
