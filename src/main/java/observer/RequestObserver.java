package observer;

import android.content.Context;

import com.torroren.business.manager.sms.holder.SmsHistoryHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Ends the cancel of a timed SMS send from its history row: success posts 146, which reloads the
 * send history.
 */
public class RequestObserver extends ApiCallback<Object> {

    public final SmsHistoryHolder holder;

    public RequestObserver(SmsHistoryHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        ResourceUtils.postEvent(146);
    }
}
