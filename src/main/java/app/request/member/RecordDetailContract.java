/*
 * Pairs a view that receives a RecordDetailWrapper result with a refreshable presenter for that
 * view.
 */
package app.request.member;

import com.torroren.business.bean.RecordDetailWrapper;

import app.adapter.ViewContract;

public interface RecordDetailContract {

    interface RecordDetailView extends ViewContract.LoadMoreView<RecordDetailWrapper> {

    }

    interface RecordDetailPresenter extends ViewContract.RefreshView<RecordDetailView> {

    }

}
