/*
 * API callback tied to a single MarketListHolder.ItemHolder that posts event 147 on success and
 * ignores the response data.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class MarketListItemCallback extends ApiCallback<Object> {

    public final MarketListHolder.ItemHolder itemHolder;

    /**
     * Holds the item-level holder rather than the whole MarketListHolder that the other market
     * callbacks take.
     */
    public MarketListItemCallback(MarketListHolder.ItemHolder itemHolder, Context context) {
        super(context);
        this.itemHolder = itemHolder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
    }

}
