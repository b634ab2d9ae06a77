/*
 * Fetches one technician's schedule for one month through LeaveService. ResponseTransformer
 * unwraps the result, and it goes to BaseListPresenter's list callback, with the subscription
 * registered through addDisposable.
 */
package schedule;

import com.torroren.business.bean.TechScheduleManager;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import leave.LeaveService;

/**
 * Loads one technician's schedule for one month (yyyyMM), the month shown first.
 */
public class SchedulePresenter extends BaseListPresenter<ScheduleContract.View, TechScheduleManager>
        implements ScheduleContract.Presenter {

    /**
     * Public and mutable, and read afresh on each load, so setting month before a reload fetches
     * that month.
     */
    public String techId;
    public String month;

    public SchedulePresenter(String techId, String month) {
        this.techId = techId;
        this.month = month;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(LeaveService.class)
                .getTechSchedule(techId, month)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
