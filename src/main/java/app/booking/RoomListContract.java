/*
 * Binds a view fed CategoryRoom items to a presenter that can refresh it.
 */
package app.booking;

import com.torroren.business.bean.CategoryRoom;

import app.adapter.ListViewContract;

public interface RoomListContract {

    interface RoomListView extends ListViewContract.ListLoadMoreView<CategoryRoom> {}

    interface RoomListPresenter extends ListViewContract.ListRefreshView<RoomListView> {}

}
