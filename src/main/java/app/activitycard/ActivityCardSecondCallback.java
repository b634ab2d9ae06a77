/*
 * An API callback that discards the value from a successful response and posts the fixed event
 * number 162 through ResourceUtils; the Context goes to ApiCallback.
 */
package app.activitycard;

import android.content.Context;

import com.torroren.business.manager.activitycard.holder.ActivityCardListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ActivityCardSecondCallback extends ApiCallback<Object> {

    /**
     * Kept as a public final reference, supplied at construction.
     */
    public final ActivityCardListHolder holder;

    public ActivityCardSecondCallback(ActivityCardListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object target) {
        ResourceUtils.postEvent(162);
    }
}
