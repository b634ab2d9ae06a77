/*
 * Declares only a load-more view that receives StoreOrderTitle data.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderTitle;

import app.adapter.ViewContract;

public interface StoreOrderTitleContract {

  interface StoreOrderTitleLoader extends ViewContract.LoadMoreView<StoreOrderTitle> {
  }
}
