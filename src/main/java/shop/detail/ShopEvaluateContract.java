/*
 * Presenter and view contracts for shop evaluations; neither adds anything beyond the shared
 * refresh and load-more contracts.
 */
package shop.detail;

import com.torroren.business.bean.ShopEvaluate;

import app.adapter.ViewContract;

public interface ShopEvaluateContract {

    interface ShopEvaluatePresenter extends ViewContract.RefreshView<ShopEvaluateView> {

    }

    interface ShopEvaluateView extends ViewContract.LoadMoreView<ShopEvaluate> {

    }
}
