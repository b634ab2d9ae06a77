/*
 * Pairs a load-more list view of TechGroups items with a presenter that refreshes it.
 */
package app.autoschedule.contract;

import com.torroren.business.bean.TechGroups;

import app.adapter.ViewContract;

public interface TechGroupsContract {

    interface View extends ViewContract.LoadMoreView<TechGroups> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
