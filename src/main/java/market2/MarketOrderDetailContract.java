/*
 * Pairs a load-more view of MarketOrderDetail rows with a presenter interface that extends
 * RefreshView over that view.
 */
package market2;

import com.torroren.business.bean.MarketOrderDetail;

import app.adapter.ViewContract;

public interface MarketOrderDetailContract {

    interface MarketOrderDetailView extends ViewContract.LoadMoreView<MarketOrderDetail> {}

    interface MarketOrderDetailPresenter extends ViewContract.RefreshView<MarketOrderDetailView> {}
}
