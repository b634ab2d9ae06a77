package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Unlike callbacks A to C, success posts event 162; the response data is discarded.
 */
public class MarketListHolderCallbackD extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public MarketListHolderCallbackD(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
    }

}
