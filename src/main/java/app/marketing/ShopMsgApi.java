/*
 * Pairs a refreshable screen contract with an item view that receives ShopMsg entries, and
 * ShopMsgTask implements both sides.
 */
package app.marketing;

import com.torroren.business.bean.ShopMsg;

import app.adapter.ViewContract;

public interface ShopMsgApi {

    public interface ShopMsgCallback extends ViewContract.RefreshView<ShopMsgItemCallback> {
    }

    public interface ShopMsgItemCallback extends ViewContract.LoadMoreView<ShopMsg> {
    }

}
