/*
 * Works like AgreeLeaveCallback: an ApiCallback whose onSuccess only posts event 1004, whatever
 * data arrives; the context is passed to the base constructor and the holder is stored in a public
 * final field.
 */
package lornerio.holder.callbacks;

import android.content.Context;

import com.torroren.business.manager.lornerio.holder.LeaveListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Same behaviour as AgreeLeaveCallback: success posts event 1004 and ignores the data.
 */
public class RefuseLeaveCallback extends ApiCallback<Object> {

    public final LeaveListHolder holder;

    public RefuseLeaveCallback(LeaveListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(1004);
    }

}
