/*
 * Pairs a load-more view of one StaffManager record with a refresh-style presenter for this
 * screen.
 */
package presenter;

import com.torroren.business.bean.StaffManager;

import app.adapter.ViewContract;

/**
 * 个人信息：当前登录员工的姓名、手机号、播报开关与管理员身份
 */
public interface PersonInfoContract {

    interface View extends ViewContract.LoadMoreView<StaffManager> {
    }

    interface Presenter extends ViewContract.RefreshView<View> {
    }
}
