/*
 * Declares a paged view that receives MarketBuy items.
 */
package app.shop.request;

import com.torroren.business.bean.MarketBuy;

import app.adapter.BaseDataContract;

public interface MarketBuyContract {

  interface MarketBuyLoader extends BaseDataContract.PageView<MarketBuy> {
  }
}
