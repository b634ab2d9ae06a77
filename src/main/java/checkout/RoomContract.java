/*
 * Declares the page-display and paging-callback contracts for RoomManager items, with no members
 * of their own.
 */
package checkout;

import com.torroren.business.bean.RoomManager;

import app.adapter.BaseDataContract;

public interface RoomContract {

    interface RoomPresenter extends BaseDataContract.PageView<RoomManager> {
    }

    interface RoomView extends BaseDataContract.PageCallback<RoomPresenter> {
    }

}
