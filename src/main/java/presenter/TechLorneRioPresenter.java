/*
 * Holds one technician id and, for every page request, asks LeaveService.getTechOffList for that
 * page. The answer goes to the paging request through a ResponseTransformer.
 */
package presenter;

import com.torroren.business.bean.TechLorneRio;

import app.adapter.BaseDataContract;
import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import leave.LeaveService;

/**
 * Pages through one technician's leave records.
 */
public class TechLorneRioPresenter extends BasePagedPresenter<BaseDataContract.PageView<TechLorneRio>, TechLorneRio> {

    /**
     * Public and not final, and it is read anew for each page that is requested.
     */
    public String techId;

    public TechLorneRioPresenter(String techId) {
        this.techId = techId;
    }

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        addDisposable(ApiClient.createService(LeaveService.class)
                .getTechOffList(techId, page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }
}
