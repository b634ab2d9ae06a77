/*
 * Loads member info for a keyword into the base presenter's list callback; search replaces the
 * keyword and starts a new load through the base loadData.
 */
package app.request.member;

import com.torroren.business.bean.CustomerInfo;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CustomerInfoPresenterImpl extends BaseListPresenter<CustomerInfoContract.CustomerInfoView, CustomerInfo> {

    /**
     * Read at each load, so search or a direct assignment changes what the next load queries.
     */
    public String keyword;

    public CustomerInfoPresenterImpl(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void load(ListCallback callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Sends the keyword as given, null or empty included, and the reply goes through
        // ResponseTransformer.
        Disposable disposable = memberApi.getFitMemberInfo(keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    public void search(String key) {
        // The keyword must be set before loadData, because the load it starts reads this field.
        this.keyword = key;
        loadData();
    }

}
