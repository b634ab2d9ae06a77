/*
 * Pairs a view that receives a CardRecharge result with a refreshable presenter typed by that
 * view.
 */
package app.request.member;

import com.torroren.business.bean.CardRecharge;

import app.adapter.ViewContract;

public interface CardRechargeContract {

    interface CardRechargeView extends ViewContract.LoadMoreView<CardRecharge> {

    }

    interface CardRechargePresenter extends ViewContract.RefreshView<CardRechargeView> {

    }

}
