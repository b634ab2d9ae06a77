/*
 * Pages through members in one of three ways chosen by mode: by the full VipMemberFilter (0), by
 * keyword on the chain member endpoint (1), or by keyword on the order member endpoint (2).
 * loadPage dispatches on mode, while applyFilter and searchByKeyword store new criteria, clear
 * subscriptions and request page 1 again. The mode is fixed by the constructor used.
 */
package app.request.member;

import android.text.TextUtils;

import com.torroren.business.bean.VipMemberFilter;
import com.torroren.business.bean.VipMemberManager;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class VipMemberFilterPresenterImpl extends BasePagedPresenter<VipMemberFilterContract.VipMemberFilterView, VipMemberManager> implements VipMemberFilterContract.VipMemberFilterPresenter {

    /**
     * 0=筛选；1、2=按关键字查询。
     */
    public int mode = 0;

    /**
     * Read only when mode is 0; the filter constructor leaves mode at 0 and keyword null.
     */
    public VipMemberFilter filter;
    /**
     * Read only in modes 1 and 2; the keyword constructor sets mode and leaves filter null.
     */
    public String keyword;

    public VipMemberFilterPresenterImpl(VipMemberFilter filter) {
        this.filter = filter;
    }

    public VipMemberFilterPresenterImpl(int mode, String keyword) {
        this.mode = mode;
        this.keyword = keyword;
    }

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        // Any mode other than 0, 1 or 2 matches no branch, so no request is made and the callback
        // never gets a reply.
        if (mode == 0) {
            VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
            // Every filter field is read at call time, so after applyFilter the next page uses the
            // new criteria.
            Disposable disposable = memberApi.listAllMembers(filter.condition, filter.source, filter.minCardBalance, filter.maxCardBalance,
                    filter.notConsumeDay, filter.minTotalCount, filter.maxTotalCount, filter.minAvgCount, filter.maxAvgCount, filter.minTotal,
                    filter.maxTotal, filter.minMonthTotal, filter.maxMonthTotal, filter.becomeTime, filter.minBecomeTime, filter.maxBecomeTime, page, limit)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(callback);
            addDisposable(disposable);
        } else if (mode == 1) {
            // 刷新且关键字非空时，改用新的请求回调
            if (callback.isRefresh() && !TextUtils.isEmpty(keyword)) {
                // On a refresh with a non-empty keyword the reply goes to a new PageRequest built
                // with the keyword instead of the caller's callback.
                VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
                Disposable disposable = memberApi.getChainMemberPage(keyword, page, limit)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(new PageRequest(false, false, true, keyword));
                addDisposable(disposable);
            } else {
                // Load-more requests, or refreshes with a null or empty keyword, use the callback
                // passed in.
                VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
                Disposable disposable = memberApi.getChainMemberPage(keyword, page, limit)
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(callback);
                addDisposable(disposable);
            }
        } else if (mode == 2) {
            // Mode 2 always uses the caller's callback, whether or not this is a refresh.
            VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
            Disposable disposable = memberApi.getOrderMemberPage(keyword, page, limit)
                    .compose(new ResponseTransformer<>())
                    .subscribeWith(callback);
            addDisposable(disposable);
        }
    }

    @Override
    public void applyFilter(VipMemberFilter filter) {
        // Returns with nothing changed when there is no filter or no view.
        if (filter == null || view == null) return;
        // Only mode 0 reads this field, so in modes 1 and 2 the stored filter does not change the
        // reload's query.
        this.filter = filter;
        view.showLoading();
        // Clears the held subscriptions before the reload so earlier replies do not arrive beside
        // the new first page.
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, filter));
    }

    @Override
    public void searchByKeyword(String keyword) {
        // Returns early for a repeat of the current keyword; for example searching "abc" twice
        // sends one request, while a null argument with a null current keyword still goes on.
        if (this.keyword != null && this.keyword.equals(keyword)) return;
        if (view == null) return;
        this.keyword = keyword;
        view.showLoading();
        disposables.clear();
        // Restarts at page 1 with the base page size into a new PageRequest that carries the
        // keyword.
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }

}
