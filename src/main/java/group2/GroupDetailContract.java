/*
 * Pairs a refresh view, typed by its GroupDetailDataView, with a data view that receives
 * GroupDetail items through load-more paging.
 */
package group2;

import com.torroren.business.bean.GroupDetail;

import app.adapter.ViewContract;

public interface GroupDetailContract {

	interface GroupDetailView extends ViewContract.RefreshView<GroupDetailDataView> {

	}

	interface GroupDetailDataView extends ViewContract.LoadMoreView<GroupDetail> {

	}

}
