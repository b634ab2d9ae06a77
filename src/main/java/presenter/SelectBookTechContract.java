/*
 * Pairs a load-more view of one TechList with a refresh-style presenter for the technician picker.
 */
package presenter;

import com.torroren.business.bean.TechList;

import app.adapter.ViewContract;

/**
 * 预约选技师：按性别分组的技师
 */
public interface SelectBookTechContract {

    interface View extends ViewContract.LoadMoreView<TechList> {
    }

    interface Presenter extends ViewContract.RefreshView<View> {
    }
}
