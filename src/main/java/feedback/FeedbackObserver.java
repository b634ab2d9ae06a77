package feedback;

import android.content.Context;

import com.torroren.business.me.setting.ui.FeedbackActivity;

import app.adapter.ApiCallback;

/**
 * Result of sending a feedback: on success the screen thanks the user and closes.
 */
public class FeedbackObserver extends ApiCallback<Object> {

    public final FeedbackActivity activity;

    public FeedbackObserver(FeedbackActivity activity, Context context) {
        super(context, true);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.showToast("提交成功，感谢您的反馈");
        activity.finish();
    }
}
