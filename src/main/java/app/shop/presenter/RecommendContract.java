/*
 * Pairs a recommendation presenter with a list view that receives RecommendManager data.
 */
package app.shop.presenter;

import com.torroren.business.bean.RecommendManager;

import app.adapter.ListViewContract;

public interface RecommendContract {

    interface RecommendPresenter extends ListViewContract.ListRefreshView<RecommendView> {
    }

    interface RecommendView extends ListViewContract.ListLoadMoreView<RecommendManager> {
    }

}
