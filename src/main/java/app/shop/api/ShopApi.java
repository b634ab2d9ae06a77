/*
 * Declares a load-more view over MallInfo and a refresh contract over that view, with no members.
 */
package app.shop.api;

import com.torroren.business.bean.MallInfo;

import app.adapter.ViewContract;

public interface ShopApi {
    interface ShopResult extends ViewContract.LoadMoreView<MallInfo> {
    }

    interface ShopCallback extends ViewContract.RefreshView<ShopResult> {
    }
}
