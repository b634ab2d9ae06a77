/*
 * Reads today's date from FormatUtils on every load and asks LeaveService for that day's
 * technician list. The answer goes through a ResponseTransformer to the list callback.
 */
package presenter;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.LorneRioTech;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.FormatUtils;
import leave.LeaveService;

/**
 * Implements the leave manager contract on top of BaseListPresenter and overrides only load.
 */
public class LorneRioManagerPresenter extends BaseListPresenter<LorneRioManagerContract.View, DataList<LorneRioTech>>
        implements LorneRioManagerContract.Presenter {

    /**
     * Lists the technicians as of today (yyyy-MM-dd), read at each load.
     */
    @Override
    public void load(ListCallback callback) {
        // No shop id is sent, so the date is the only value that changes between loads.
        addDisposable(ApiClient.createService(LeaveService.class)
                .getTechList(FormatUtils.currentDate())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
