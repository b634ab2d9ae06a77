/*
 * Declares a paged view that receives StoreGoodsInfo items.
 */
package app.shop.request;

import com.torroren.business.bean.StoreGoodsInfo;

import app.adapter.BaseDataContract;

public interface StoreGoodsContract {

  interface StoreGoodsLoader extends BaseDataContract.PageView<StoreGoodsInfo> {
  }
}
