/*
 * Declares a paged view that receives StoreOrderInfo items.
 */
package app.shop.request;

import com.torroren.business.bean.StoreOrderInfo;

import app.adapter.BaseDataContract;

public interface StoreOrderContract {

  interface StoreOrderLoader extends BaseDataContract.PageView<StoreOrderInfo> {
  }
}
