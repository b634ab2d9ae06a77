package roommanager;

import com.torroren.business.bean.RoomManager;

import app.adapter.ListViewContract;

/**
 * Contract of the room list screen: the rooms of the current shop, loaded whole.
 */
public interface RoomManagerContract {

    interface View extends ListViewContract.ListLoadMoreView<RoomManager> {

    }

    interface Presenter extends ListViewContract.ListRefreshView<View> {

    }
}
