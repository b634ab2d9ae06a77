/*
 * Pairs a refresh view typed by GoodsDetailLoader with a load-more view that receives GoodsDetail
 * data.
 */
package app.shop.request;

import com.torroren.business.bean.GoodsDetail;

import app.adapter.ViewContract;

public interface GoodsDetailContract {

  interface GoodsDetailView extends ViewContract.RefreshView<GoodsDetailLoader> {
  }

  interface GoodsDetailLoader extends ViewContract.LoadMoreView<GoodsDetail> {
  }
}
