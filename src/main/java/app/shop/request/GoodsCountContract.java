/*
 * Declares an untyped refresh view and a load-more view that receives GoodsCount data.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsCount;

import app.adapter.ViewContract;

public interface GoodsCountContract {

  interface GoodsCountView extends ViewContract.RefreshView {
  }

  interface GoodsCountLoader extends ViewContract.LoadMoreView<GoodsCount> {
  }
}
