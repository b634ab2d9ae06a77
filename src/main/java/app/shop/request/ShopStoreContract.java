/*
 * Pairs a refresh view typed by ShopStoreLoader with a load-more view that receives ShopStoreInfo.
 */
package app.shop.request;

import com.torroren.business.bean.ShopStoreInfo;

import app.adapter.ViewContract;

public interface ShopStoreContract {

  interface ShopStoreView extends ViewContract.RefreshView<ShopStoreLoader> {
  }

  interface ShopStoreLoader extends ViewContract.LoadMoreView<ShopStoreInfo> {
  }
}
