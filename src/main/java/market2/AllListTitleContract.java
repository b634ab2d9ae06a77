/*
 * Pairs a load-more view of AllListTitle rows with a presenter interface that extends RefreshView
 * over that view.
 */
package market2;

import com.torroren.business.bean.AllListTitle;

import app.adapter.ViewContract;

public interface AllListTitleContract {

    interface AllListTitleView extends ViewContract.LoadMoreView<AllListTitle> {}

    interface AllListTitlePresenter extends ViewContract.RefreshView<AllListTitleView> {}
}
