/*
 * Groups the list-based refresh and load-more contracts that MemberShopLoader is typed with.
 */
package app.shop;

import com.torroren.business.bean.Shop;

import app.adapter.ListViewContract;

public interface ShopQueries {

    interface ShopQueryCallback extends ListViewContract.ListRefreshView<ShopQueryResult> {
    }

    interface ShopQueryResult extends ListViewContract.ListLoadMoreView<Shop> {

    }
}
