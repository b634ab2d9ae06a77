/*
 * Pairs a load-more list view of ProjectGroupDetail items with a presenter that refreshes it.
 */
package app.group.contract;

import com.torroren.business.bean.ProjectGroupDetail;

import app.adapter.ViewContract;

public interface GroupDetailContract {

    interface View extends ViewContract.LoadMoreView<ProjectGroupDetail> {


    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
