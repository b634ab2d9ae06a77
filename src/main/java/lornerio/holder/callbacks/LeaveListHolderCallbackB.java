package lornerio.holder.callbacks;

import android.content.Context;

import com.torroren.business.manager.lornerio.holder.LeaveListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Same behaviour as callback A: success posts event 1004 and ignores the data.
 */
public class LeaveListHolderCallbackB extends ApiCallback<Object> {

    public final LeaveListHolder holder;

    public LeaveListHolderCallbackB(LeaveListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(1004);
    }

}
