/*
 * Pairs a refreshable screen contract with an item view that receives ShopInfo, and ShopInfoTask
 * implements both.
 */
package app.shop2;

import com.torroren.business.bean.ShopInfo;

import app.adapter.ViewContract;

public interface ShopInfoApi {

    public interface ShopInfoCallback extends ViewContract.RefreshView<ShopInfoItemCallback> {
    }

    public interface ShopInfoItemCallback extends ViewContract.LoadMoreView<ShopInfo> {
    }

}
