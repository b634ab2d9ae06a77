/*
 * Pairs a list view of StaffManager records with a list-refresh presenter for choosing the
 * transferee.
 */
package presenter;

import com.torroren.business.bean.StaffManager;

import app.adapter.ListViewContract;

/**
 * 受让人账号：本店员工列表，从中选出超级管理员的受让人
 */
public interface StaffListContract {

    interface View extends ListViewContract.ListLoadMoreView<StaffManager> {
    }

    interface Presenter extends ListViewContract.ListRefreshView<View> {
    }
}
