/*
 * Callback tied to an ActivityListHolder that ignores the response body and, on success, posts
 * event code 147 through ResourceUtils; the context goes to the ApiCallback superclass.
 */
package market;

import android.content.Context;

import com.torroren.business.manager.market.holder.ActivityListHolder;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

/** @see ActivityListHolder */
public class ActivityListCallbackNine extends ApiCallback<Object> {

    public final ActivityListHolder holder;

    public ActivityListCallbackNine(ActivityListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object response) {
        ResourceUtils.postEvent(147);
    }
}
