/*
 * After the profile save succeeds, confirms with a toast, stores the activity's broadcast flag
 * under the "is_voice_on" preference and closes the screen.
 */
package app.person.callback;

import android.content.Context;

import com.torroren.business.me.person.ui.PersonInfoActivity;

import app.adapter.ApiCallback;
import app.util.PrefsUtil;

public class PersonInfoSaveCallback extends ApiCallback<Object> {

    public final PersonInfoActivity activity;

    public PersonInfoSaveCallback(PersonInfoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        activity.showToast("修改成功");
        // The flag is persisted before finish() so the stored setting matches what was just saved.
        PrefsUtil.putBoolean("is_voice_on", PersonInfoActivity.isBroadcast(activity));
        activity.finish();
    }

}
