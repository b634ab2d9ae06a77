/*
 * Pairs a view fed ClockTableWrapper data with a presenter that refreshes it.
 */
package app.booking;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.ViewContract;

public interface ClockTableContract {

    interface ClockTableView extends ViewContract.LoadMoreView<ClockTableWrapper> {}

    interface ClockTablePresenter extends ViewContract.RefreshView<ClockTableView> {}

}
