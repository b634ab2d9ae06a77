/*
 * Callback tied to a MarketHeadHolder that ignores the response body and, on success, posts event
 * code 162 through ResourceUtils; the context goes to the ApiCallback superclass.
 */
package market;

import android.content.Context;

import com.torroren.business.manager.market.holder.MarketHeadHolder;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/** @see MarketHeadHolder */
public class MarketHeadCallbackTwo extends ApiCallback<Object> {

    public final MarketHeadHolder holder;

    public MarketHeadCallbackTwo(MarketHeadHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(162);
    }
}
