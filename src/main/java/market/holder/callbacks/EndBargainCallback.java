/*
 * API callback that posts event 147 through ResourceUtils when the request succeeds, ignoring the
 * response data.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class EndBargainCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public EndBargainCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        // Same number that EndCallback and SnipingListHolderCallback post, not the 162 of the
        // delete callbacks.
        ResourceUtils.postEvent(147);
    }

}
