/*
 * When the server reports that the verification code was sent, tells the user, greys out and
 * disables the get-code button, and starts the first-step activity's countdown timer.
 */
package app.person.callback;

import android.content.Context;

import com.torroren.business.R;
import com.torroren.business.me.person.ui.ChangePhoneFirstStepActivity;

import app.adapter.ApiCallback;

public class ChangePhoneSendCodeCallback extends ApiCallback<Object> {

    public final ChangePhoneFirstStepActivity activity;

    public ChangePhoneSendCodeCallback(ChangePhoneFirstStepActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.showToast("发送成功");
        // Disabled before the countdown starts so the button cannot trigger another send from this
        // point on.
        activity.tvGetCode.setEnabled(false);
        activity.tvGetCode.setTextColor(activity.getResources().getColor(R.color.four_level));
        ChangePhoneFirstStepActivity.getCountDownTimer(activity).start();
    }

}
