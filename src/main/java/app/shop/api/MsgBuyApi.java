/*
 * Declares a load-more view over MsgBuyInfo and a refresh contract over that view, both
 * member-less.
 */
package app.shop.api;

import com.torroren.business.bean.MsgBuyInfo;

import app.adapter.ViewContract;

public interface MsgBuyApi {
    interface MsgBuyResult extends ViewContract.LoadMoreView<MsgBuyInfo> {
    }

    interface MsgBuyCallback extends ViewContract.RefreshView<MsgBuyResult> {
    }
}
