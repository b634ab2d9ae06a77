/*
 * Pairs a refresh view typed by GoodsDetailWrapperLoader with a load-more view that receives one
 * GoodsDetailWrapper result.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsDetailWrapper;

import app.adapter.ViewContract;

public interface GoodsDetailWrapperContract {

  interface GoodsDetailWrapperView extends ViewContract.RefreshView<GoodsDetailWrapperLoader> {
  }

  interface GoodsDetailWrapperLoader extends ViewContract.LoadMoreView<GoodsDetailWrapper> {
  }
}
