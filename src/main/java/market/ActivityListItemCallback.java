package market;

import android.content.Context;

import com.torroren.business.manager.market.holder.ActivityListHolder.ItemHolder;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/** @see ItemHolder */
public class ActivityListItemCallback extends ApiCallback<Object> {

    public final ItemHolder holder;

    public ActivityListItemCallback(ItemHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    /**
     * The item holder is not touched on success; toast 147 is the only feedback, whatever the
     * payload.
     */
    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(147);
    }
}
