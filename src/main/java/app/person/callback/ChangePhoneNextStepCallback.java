/*
 * Opens the second phone-change screen once the first-step request succeeds, handing it the
 * contact phone held by the first-step activity that built this callback.
 */
package app.person.callback;

import android.content.Context;

import com.torroren.business.me.person.ui.ChangePhoneFirstStepActivity;
import com.torroren.business.me.person.ui.ChangePhoneSecondStepActivity;

import app.adapter.ApiCallback;

public class ChangePhoneNextStepCallback extends ApiCallback<Object> {

    public final ChangePhoneFirstStepActivity activity;

    public ChangePhoneNextStepCallback(ChangePhoneFirstStepActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The response object is not read; the number passed on comes from the activity through
        // its static getter.
        ChangePhoneSecondStepActivity.start2(activity, ChangePhoneFirstStepActivity.getContactPhone(activity));
    }

}
