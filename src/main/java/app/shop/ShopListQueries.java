/*
 * Groups the refresh and load-more view contracts that ShopByIdLoader is typed with.
 */
package app.shop;

import com.torroren.business.bean.Shop;

import app.adapter.ViewContract;

public interface ShopListQueries {

    interface ShopListCallback extends ViewContract.RefreshView<ShopListResult> {

    }

    interface ShopListResult extends ViewContract.LoadMoreView<Shop> {

    }
}
