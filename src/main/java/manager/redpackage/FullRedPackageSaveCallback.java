/*
 * After a full red package is saved, posts event 147, shared with the pay red package save
 * callback, then finishes the edit screen; the response body is ignored.
 */
package manager.redpackage;

import android.content.Context;

import com.torroren.business.manager.redpackage.ui.FullRedPackageEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class FullRedPackageSaveCallback extends ApiCallback<Object> {
    public final FullRedPackageEditActivity activity;

    public FullRedPackageSaveCallback(FullRedPackageEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(147);
        activity.finish();
    }

}
