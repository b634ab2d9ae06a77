/*
 * ApiCallback whose success handler posts event 1004 through ResourceUtils and ignores the
 * response data; the context goes to the ApiCallback base and the holder is only kept in a public
 * final field.
 */
package lornerio.holder.callbacks;

import android.content.Context;

import com.torroren.business.manager.lornerio.holder.LeaveListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * On success posts event 1004; the response data is never read.
 */
public class AgreeLeaveCallback extends ApiCallback<Object> {

    public final LeaveListHolder holder;

    public AgreeLeaveCallback(LeaveListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(1004);
    }

}
