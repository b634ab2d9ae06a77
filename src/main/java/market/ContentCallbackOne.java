/*
 * BaseResultObserver tied to a MarketContentHolder that ignores the response body and posts event
 * code 147 through ResourceUtils on success; it takes no context.
 */
package market;

import com.torroren.business.manager.market.holder.MarketContentHolder;

import app.util.ResourceUtils;

import app.adapter.BaseResultObserver;

public class ContentCallbackOne extends BaseResultObserver<Object> {

    public final MarketContentHolder holder;

    public ContentCallbackOne(MarketContentHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(147);
    }
}
