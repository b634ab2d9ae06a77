package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Posts event 147 on success, like A to C, not 162; the data is ignored.
 */
public class MarketListHolderCallbackY extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public MarketListHolderCallbackY(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
