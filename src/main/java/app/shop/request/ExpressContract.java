/*
 * Pairs a refresh view typed by ExpressLoader with a load-more view that receives Express items.
 */
package app.shop.request;

import com.torroren.business.bean.Express;

import app.adapter.ListViewContract;

public interface ExpressContract {

  interface ExpressView extends ListViewContract.ListRefreshView<ExpressLoader> {
  }

  interface ExpressLoader extends ListViewContract.ListLoadMoreView<Express> {
  }

}
