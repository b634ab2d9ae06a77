package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Posts event 147 on success, like the other end callbacks, not 162; the data is ignored.
 */
public class EndGroupCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public EndGroupCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
