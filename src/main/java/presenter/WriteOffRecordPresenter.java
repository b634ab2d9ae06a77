package presenter;

import com.torroren.business.bean.WriteOffRecord;

import api.WriteOffApi;
import app.adapter.BaseDataContract;
import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

/**
 * Pages through the write-off records of one source (empty: all) between two dates.
 */
public class WriteOffRecordPresenter extends BasePagedPresenter<BaseDataContract.PageView<WriteOffRecord>, WriteOffRecord> {

    public String sourceId;
    public String startDate;
    public String endDate;

    public WriteOffRecordPresenter(String sourceId, String startDate, String endDate) {
        this.sourceId = sourceId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        addDisposable(ApiClient.createService(WriteOffApi.class)
                .getWriteOffRecords(sourceId, startDate, endDate, page, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribeWith(request));
    }

    /**
     * Takes a new source and date range and loads their first page.
     */
    public void filter(String sourceId, String startDate, String endDate) {
        this.sourceId = sourceId;
        this.startDate = startDate;
        this.endDate = endDate;
        loadData();
    }
}
