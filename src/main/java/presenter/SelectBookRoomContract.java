/*
 * Pairs a list view of CategoryRoom groups with a list-refresh presenter for the room picker.
 */
package presenter;

import com.torroren.business.bean.CategoryRoom;

import app.adapter.ListViewContract;

/**
 * 预约选房：按类别分组的房间
 */
public interface SelectBookRoomContract {

    interface View extends ListViewContract.ListLoadMoreView<CategoryRoom> {
    }

    interface Presenter extends ListViewContract.ListRefreshView<View> {
    }
}
