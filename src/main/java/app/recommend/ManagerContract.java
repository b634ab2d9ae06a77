/*
 * Pairs the recommend-manager list view of RecommendManager with its presenter type, which is
 * declared over that view.
 */
package app.recommend;

import com.torroren.business.bean.RecommendManager;

import app.adapter.ListViewContract;

public interface ManagerContract {

    interface ManagerView extends ListViewContract.ListLoadMoreView<RecommendManager> {

    }

    interface ManagerPresenter extends ListViewContract.ListRefreshView<ManagerView> {

        }
}
