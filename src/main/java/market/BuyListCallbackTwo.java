/*
 * BaseResultObserver tied to a MarketBuyListHolder that ignores the response body and posts event
 * code 147 through ResourceUtils on success; it takes no context.
 */
package market;

import com.torroren.business.manager.market.holder.MarketBuyListHolder;

import app.util.ResourceUtils;

import app.adapter.BaseResultObserver;

public class BuyListCallbackTwo extends BaseResultObserver<Object> {

    public final MarketBuyListHolder holder;

    public BuyListCallbackTwo(MarketBuyListHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(147);
    }
}
