/*
 * Pairs a view that receives one ClockTableWrapper result with a refreshable presenter typed by
 * that view.
 */
package app.request.booking;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.ViewContract;

public interface ClockTableContract {

    interface ClockTableView extends ViewContract.LoadMoreView<ClockTableWrapper> {

    }

    interface ClockTablePresenter extends ViewContract.RefreshView<ClockTableView> {

    }

}
