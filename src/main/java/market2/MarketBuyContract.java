/*
 * Declares the paged view that receives MarketBuy rows.
 */
package market2;

import com.torroren.business.bean.MarketBuy;

import app.adapter.BaseDataContract;

public interface MarketBuyContract {

    interface MarketBuyCallback extends BaseDataContract.PageView<MarketBuy> {}
}
