/*
 * After a pay red package is saved, posts event 147, shared with the full red package save
 * callback, then finishes the edit screen; the response body is ignored.
 */
package manager.redpackage;

import android.content.Context;

import com.torroren.business.manager.redpackage.ui.PayRedPackageEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class PayRedPackageSaveCallback extends ApiCallback<Object> {
    public final PayRedPackageEditActivity activity;

    public PayRedPackageSaveCallback(PayRedPackageEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
        activity.finish();
    }

}
