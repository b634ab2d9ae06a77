package contract;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.Role;

import app.adapter.ViewContract;

/**
 * Contract of the staff add and edit screens: they load the shop's roles to choose from.
 */
public interface StaffContract {

    interface View extends ViewContract.LoadMoreView<DataList<Role>> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
