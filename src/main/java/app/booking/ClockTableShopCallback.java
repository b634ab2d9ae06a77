/*
 * Handles a shop-mode reply. It shows the empty state when the wrapper, its dataList, or the
 * list's contents are missing, and otherwise passes the whole wrapper to showData.
 */
package app.booking;

import com.torroren.business.bean.ClockTableWrapper;

import app.adapter.BaseListPresenter;

//判断暂无数据
public class ClockTableShopCallback
        extends BaseListPresenter<ClockTableContract.ClockTableView, ClockTableWrapper>.ListCallback {

    public final ClockTablePresenterImpl presenter;

    public ClockTableShopCallback(ClockTablePresenterImpl presenter, boolean isRefresh) {
        // This is a qualified superclass constructor call: ListCallback is an inner class, so the
        // presenter becomes its enclosing instance.
        presenter.super(isRefresh);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ClockTableWrapper data) {
        if (data == null || data.dataList == null || data.dataList.isEmpty()) {
            ClockTablePresenterImpl.getShopEmptyView(presenter).showEmpty();
        } else {
            ClockTablePresenterImpl.getShopDataView(presenter).showData(data);
        }
    }

}
