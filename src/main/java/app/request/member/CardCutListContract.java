/*
 * Pairs a list view that receives CardCutList results with a presenter based on the untyped
 * ListRefreshView.
 */
package app.request.member;

import com.torroren.business.bean.CardCutList;

import app.adapter.ListViewContract;

public interface CardCutListContract {

    interface CardCutListView extends ListViewContract.ListLoadMoreView<CardCutList> {

    }

    interface CardCutListPresenter extends ListViewContract.ListRefreshView {

    }

}
