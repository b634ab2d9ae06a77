/*
 * Fetches one page of leave requests from LeaveService for the page number and size it is given,
 * and feeds the answer to the paging request.
 */
package presenter;

import com.torroren.business.bean.LorneRioList;

import app.adapter.BaseDataContract;
import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import leave.LeaveService;

/**
 * Pages through the shop's leave requests for approval.
 */
public class LorneRioListPresenter extends BasePagedPresenter<BaseDataContract.PageView<LorneRioList>, LorneRioList> {

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        // A new service is built for every page, and subscribeWith returns the request itself,
        // which is what addDisposable receives.
        addDisposable(ApiClient.createService(LeaveService.class)
                .getOffList(page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }
}
