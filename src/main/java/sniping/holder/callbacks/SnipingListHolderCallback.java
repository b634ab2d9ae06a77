/*
 * API callback for a SnipingListHolder that posts event 147 through ResourceUtils on success and
 * ignores the response data.
 */
package sniping.holder.callbacks;

import android.content.Context;

import com.torroren.business.manager.sniping.holder.SnipingListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class SnipingListHolderCallback extends ApiCallback<Object> {

    public final SnipingListHolder holder;

    public SnipingListHolderCallback(SnipingListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        // Same number as the market end callbacks, so their listeners also react to this success.
        ResourceUtils.postEvent(147);
    }

}
