package smscallback;

import android.content.Context;

import com.torroren.business.manager.sms.ui.SmsHistoryActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

/**
 * Ends the deletion of a send record: success posts 146, which reloads the send history.
 */
public class DeleteSendCallback extends ApiCallback<Object> {

    public final SmsHistoryActivity activity;

    public DeleteSendCallback(SmsHistoryActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ResourceUtils.postEvent(146);
    }
}
