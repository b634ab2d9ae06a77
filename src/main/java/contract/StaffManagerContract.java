package contract;

import com.torroren.business.bean.StaffManager;

import app.adapter.ListViewContract;

/**
 * Contract of the staff account list: the accounts of the current shop, loaded whole.
 */
public interface StaffManagerContract {

    interface View extends ListViewContract.ListLoadMoreView<StaffManager> {

    }

    interface Presenter extends ListViewContract.ListRefreshView<View> {

    }
}
