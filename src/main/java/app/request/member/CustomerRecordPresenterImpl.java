/*
 * Pages through order records for a keyword, 15 per page; search swaps the keyword and reloads
 * through the base loadData, which ends up calling loadPage.
 */
package app.request.member;

import com.torroren.business.bean.CustomerRecord;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

public class CustomerRecordPresenterImpl extends BasePagedPresenter<CustomerRecordContract.CustomerRecordView, CustomerRecord> {

    public String keyword;

    public CustomerRecordPresenterImpl(String keyword) {
        this.keyword = keyword;
        // Overrides the base page size, so each request asks for 15 rows unless the caller passes
        // another limit.
        pageSize = 15;
    }

    @Override
    public void loadPage(int page, int limit, PageRequest callback) {
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        // Sends the keyword with the page number and limit that the base class passes in.
        Disposable disposable = memberApi.getFitOrderPage(keyword, page, limit)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        addDisposable(disposable);
    }

    public void search(String key) {
        // Assigning before loadData means the reload's page requests already use the new key.
        this.keyword = key;
        loadData();
    }

}
