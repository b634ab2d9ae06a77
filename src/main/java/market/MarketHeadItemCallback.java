/*
 * On success, ignores the response body and posts event code 147 through ResourceUtils; it keeps
 * the enclosing BaseResultObserver as its holder and passes the context to the ApiCallback
 * superclass.
 */
package market;

import android.content.Context;

import app.adapter.BaseResultObserver;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/** Created inside the holder's stop-info observer (the lottery end dialog). */
public class MarketHeadItemCallback extends ApiCallback<Object> {

    public final BaseResultObserver<?> holder;

    public MarketHeadItemCallback(BaseResultObserver<?> holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(147);
    }
}
