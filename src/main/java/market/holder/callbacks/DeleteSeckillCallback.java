/*
 * API callback that posts event 162 through ResourceUtils when the request succeeds, ignoring the
 * response data.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class DeleteSeckillCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public DeleteSeckillCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        // 162 is the number the delete callbacks post, unlike 147 from the end callbacks.
        ResourceUtils.postEvent(162);
    }

}
