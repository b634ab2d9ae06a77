/*
 * Supplies one technician's attendance to BaseListPresenter. load asks LeaveService for techId,
 * unwraps the answer through ResponseTransformer and delivers it to the list callback. The
 * subscription is registered through addDisposable. techId is read on each load.
 */
package presenter;

import com.torroren.business.bean.Attendance;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import leave.LeaveService;

public class AttendancePresenter extends BaseListPresenter<AttendanceContract.View, Attendance>
        implements AttendanceContract.Presenter {

    public String techId;

    public AttendancePresenter(String techId) {
        this.techId = techId;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(LeaveService.class)
                .getTechAttendance(techId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
