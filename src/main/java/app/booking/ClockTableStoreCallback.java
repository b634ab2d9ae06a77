/*
 * Handles store-mode replies from OrderApi.getTechList. A null wrapper, a null dataList or an
 * empty dataList shows the empty state; anything else goes to showData whole.
 */
package app.booking;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.BaseListPresenter;

public class ClockTableStoreCallback
        extends BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper>.ListCallback {

    public final ClockTablePresenterImpl presenter;

    public ClockTableStoreCallback(ClockTablePresenterImpl presenter, boolean isRefresh) {
        // The presenter becomes the enclosing instance of the inner ListCallback and is also kept
        // in a field for the view accessors.
        presenter.super(isRefresh);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ClockTableWrapper data) {
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            ClockTablePresenterImpl.getStoreEmptyView(presenter).showEmpty();
        } else {
            ClockTablePresenterImpl.getStoreDataView(presenter).showData(data);
        }
    }

}
