/*
 * Pairs a checkout presenter, whose remark and amount can be changed, with a view that receives a
 * single CashInfo settlement result.
 */
package app.shop.presenter;

import com.torroren.business.bean.CashInfo;

import app.adapter.ViewContract;

/**
 * 结账
 */

public interface CashContract {

    interface CashPresenter extends ViewContract.RefreshView<CashView> {

        void setRemark(String remark);

        void setAmount(String amount);
    }

    interface CashView extends ViewContract.LoadMoreView<CashInfo> {
    }

}
