/*
 * Declares two member-less interfaces: a load-more view typed over MallInfo, and a refresh
 * contract typed over that view.
 */
package app.shop.api;

import com.torroren.business.bean.MallInfo;

import app.adapter.ViewContract;

public interface MallApi {
    interface MallInfoResult extends ViewContract.LoadMoreView<MallInfo> {
    }

    interface MallListCallback extends ViewContract.RefreshView<MallInfoResult> {
    }
}
