/*
 * API callback that posts event 147 through ResourceUtils when the request succeeds, ignoring the
 * response data.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class EndCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public EndCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        // Matches EndBargainCallback and MarketListItemCallback, so listeners cannot tell these
        // successes apart by number.
        ResourceUtils.postEvent(147);
    }

}
