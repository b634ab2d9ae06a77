/*
 * On success posts event 147, the same event as EndGroupCallback, and ignores the response data;
 * the constructor forwards the context to ApiCallback and keeps the holder.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * On success this posts event 147; the returned data is ignored.
 */
public class EndSeckillCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public EndSeckillCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
