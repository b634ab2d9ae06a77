/*
 * Pairs a refresh view typed by StoreOrderDetailLoader with a load-more view that receives a
 * StoreOrderWrapper.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderWrapper;

import app.adapter.ViewContract;

public interface StoreOrderDetailContract {

  interface StoreOrderDetailView extends ViewContract.RefreshView<StoreOrderDetailLoader> {
  }

  interface StoreOrderDetailLoader extends ViewContract.LoadMoreView<StoreOrderWrapper> {
  }
}
