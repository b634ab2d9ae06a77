/*
 * Binds a refreshable presenter to a view of ClockTableWrapper data; neither nested interface adds
 * members to the generic contracts.
 */
package app.weldatia;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.ViewContract;

public interface ClockTableContract {
    interface ClockTablePresenter extends ViewContract.RefreshView<ClockTableView> {
    }

    interface ClockTableView extends ViewContract.LoadMoreView<ClockTableWrapper> {
    }
}
