/*
 * Pairs the refresh callback over CloseShopResult with the load-more view of CloseShopInfo items
 * that CloseShopLoader is typed with.
 */
package app.shop;

import com.torroren.business.bean.CloseShopInfo;

import app.adapter.ViewContract;

public interface CloseShopRequests {

    interface CloseShopCallback extends ViewContract.RefreshView<CloseShopResult> {

    }

    interface CloseShopResult extends ViewContract.LoadMoreView<CloseShopInfo> {

    }
}
