package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Unlike the end callbacks, success posts event 162; the response data is discarded.
 */
public class DeleteCardCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public DeleteCardCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
    }

}
