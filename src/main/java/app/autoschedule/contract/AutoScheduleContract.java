/*
 * Pairs a load-more list view of AutoSchedule items with a presenter that refreshes that view.
 */
package app.autoschedule.contract;

import com.torroren.business.bean.AutoSchedule;

import app.adapter.ViewContract;

/**
 * 智能调度
 */
public interface AutoScheduleContract {

    interface View extends ViewContract.LoadMoreView<AutoSchedule> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
