/*
 * Binds a refreshable presenter to a view of a DataList of TechManager; neither nested interface
 * adds members.
 */
package app.weldatia;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.TechManager;

import app.adapter.ViewContract;

public interface TechListContract {
    interface TechListPresenter extends ViewContract.RefreshView<TechListView> {
    }

    interface TechListView extends ViewContract.LoadMoreView<DataList<TechManager>> {
    }
}
