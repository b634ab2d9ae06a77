/*
 * After a full red package is deleted, posts event 162, shared with the other delete callbacks,
 * then finishes the edit screen; the response body is ignored.
 */
package manager.redpackage;

import android.content.Context;

import com.torroren.business.manager.redpackage.ui.FullRedPackageEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class FullRedPackageDeleteCallback extends ApiCallback<Object> {
    public final FullRedPackageEditActivity activity;

    public FullRedPackageDeleteCallback(FullRedPackageEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
        activity.finish();
    }

}
