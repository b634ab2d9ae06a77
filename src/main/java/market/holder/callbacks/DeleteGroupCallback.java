/*
 * ApiCallback that posts event 162 when the request succeeds and does nothing with the returned
 * data; its holder is stored at construction and the context is handed to ApiCallback.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Success posts event 162; the response body is ignored.
 */
public class DeleteGroupCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public DeleteGroupCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
    }

}
