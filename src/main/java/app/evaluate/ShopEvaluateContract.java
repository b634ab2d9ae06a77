/*
 * Pairs a load-more view of ShopEvaluate with a refresh listener bound to that view type.
 */
package app.evaluate;

import com.torroren.business.bean.ShopEvaluate;

import app.adapter.ViewContract;

public interface ShopEvaluateContract {

    interface ShopEvaluateLoader extends ViewContract.LoadMoreView<ShopEvaluate> {
    }

    interface ShopEvaluateListener extends ViewContract.RefreshView<ShopEvaluateLoader> {
    }

}
