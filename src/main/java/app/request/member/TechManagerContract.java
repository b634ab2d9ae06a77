/*
 * Pairs a list view that receives TechManager items with a ListRefreshView presenter typed by that
 * view.
 */
package app.request.member;

import com.torroren.business.bean.TechManager;

import app.adapter.ListViewContract;

public interface TechManagerContract {

    interface TechManagerView extends ListViewContract.ListLoadMoreView<TechManager> {

    }

    interface TechManagerPresenter extends ListViewContract.ListRefreshView<TechManagerView> {

    }

}
