/*
 * Pairs a list view that receives CardRechargeList results with a presenter that extends the
 * untyped ListRefreshView.
 */
package app.request.member;

import com.torroren.business.bean.CardRechargeList;

import app.adapter.ListViewContract;

public interface CardRechargeListContract {

    interface CardRechargeListView extends ListViewContract.ListLoadMoreView<CardRechargeList> {

    }

    interface CardRechargeListPresenter extends ListViewContract.ListRefreshView {

    }

}
