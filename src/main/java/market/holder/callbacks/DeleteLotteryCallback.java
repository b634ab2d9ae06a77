/*
 * On success posts event 162 through ResourceUtils, the same event as DeleteGroupCallback, and
 * ignores the data; construction passes the context to ApiCallback and keeps the holder.
 */
package market.holder.callbacks;

import android.content.Context;

import com.torroren.business.home.market.holder.MarketListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Posts event 162 on success; the data argument is never used.
 */
public class DeleteLotteryCallback extends ApiCallback<Object> {

    public final MarketListHolder holder;

    public DeleteLotteryCallback(MarketListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
    }

}
