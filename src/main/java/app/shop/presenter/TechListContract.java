/*
 * Pairs a technician-list presenter with a view that receives one TechList result.
 */
package app.shop.presenter;

import com.torroren.business.bean.TechList;

import app.adapter.ViewContract;

public interface TechListContract {

    interface TechListPresenter extends ViewContract.RefreshView<TechListView> {
    }

    interface TechListView extends ViewContract.LoadMoreView<TechList> {
    }

}
