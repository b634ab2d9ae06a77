/*
 * Pages through the evaluation list, sending the current filter's fields with every page request;
 * setFilter swaps the filter and then calls the inherited refresh().
 */
package app.evaluate;

import com.torroren.business.bean.Evaluate;
import com.torroren.business.bean.EvaluateFilter;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.evaluate.EvaluateService;
import app.util.ApiClient;

public class EvaluatePager extends BasePagedPresenter<EvaluateContract.EvaluateListener, Evaluate> {

    public EvaluateFilter filter;

    public EvaluatePager(EvaluateFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadPage(int page, final int pageSize, PageRequest request) {
        EvaluateService service = ApiClient.createService(EvaluateService.class);
        // filter must be non-null here, since reply, start, end, shopScore and techScore are read
        // on every page load.
        addDisposable(service.getEvaluateList(filter.reply, filter.start, filter.end, filter.shopScore, filter.techScore, page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    /**
     * loadPage reads the field at call time, so the filter is stored before refresh() for the
     * reload to use it.
     */
    public void setFilter(EvaluateFilter filter) {
        this.filter = filter;
        refresh();
    }
}
