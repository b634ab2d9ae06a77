/*
 * Pairs a list refresh view typed by GoodsStandardLoader with a list load-more view that receives
 * GoodsStandard items.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsStandard;

import app.adapter.ListViewContract;

public interface GoodsStandardContract {

  interface GoodsStandardView extends ListViewContract.ListRefreshView<GoodsStandardLoader> {
  }

  interface GoodsStandardLoader extends ListViewContract.ListLoadMoreView<GoodsStandard> {
  }
}
