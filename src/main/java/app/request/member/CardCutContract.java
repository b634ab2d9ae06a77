/*
 * Pairs a view that receives a CardCut result with a refreshable presenter typed by that view.
 */
package app.request.member;

import com.torroren.business.bean.CardCut;

import app.adapter.ViewContract;

public interface CardCutContract {

    interface CardCutView extends ViewContract.LoadMoreView<CardCut> {

    }

    interface CardCutPresenter extends ViewContract.RefreshView<CardCutView> {

    }

}
