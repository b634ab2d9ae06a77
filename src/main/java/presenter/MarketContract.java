/*
 * Pairs a load-more view of one Market summary with a refresh-style presenter.
 */
package presenter;

import com.torroren.business.bean.Market;

import app.adapter.ViewContract;

/**
 * 营销活动汇总：一类活动的成交、核销与各状态数量
 */
public interface MarketContract {

    interface View extends ViewContract.LoadMoreView<Market> {
    }

    interface Presenter extends ViewContract.RefreshView<View> {
    }
}
