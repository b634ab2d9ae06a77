package member;

import com.torroren.business.bean.VipMemberManager;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

/**
 * Pages the walk-in customers the shop can pick for an order; the keyword filters by name or
 * phone (an empty one lists all).
 */
public class CustomerListPresenterImpl extends BasePagedPresenter<CustomerListContract.View, VipMemberManager>
        implements CustomerListContract.Presenter {

    public String keyword = "";

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        Disposable disposable = memberApi.getFitMemberPage(keyword, page, limit)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    /**
     * The same keyword again does nothing; a new one restarts at page 1 and drops pending pages.
     */
    @Override
    public void search(String keyword) {
        if (keyword == null) keyword = "";
        if (keyword.equals(this.keyword) || view == null) return;
        this.keyword = keyword;
        view.showLoading();
        disposables.clear();
        loadPage(1, pageSize, new PageRequest(false, false, true, keyword));
    }

}
