/*
 * Declares the main screen's presenter and view as the generic list refresh and load-more
 * contracts, the view typed on MainBusiness.
 */
package presenter;

import com.torroren.business.bean.MainBusiness;

import app.adapter.ListViewContract;

public interface MainContract {

    interface MainPresenter extends ListViewContract.ListRefreshView<MainView> {
    }

    interface MainView extends ListViewContract.ListLoadMoreView<MainBusiness> {
    }

}
