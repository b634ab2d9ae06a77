/*
 * After a red package group is deleted, posts event 162, shared with the other delete callbacks,
 * then finishes the edit screen; the response body is ignored.
 */
package manager.redpackage;

import android.content.Context;

import com.torroren.business.manager.redpackage.ui.RedPackageGroupEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class RedPackageGroupDeleteCallback extends ApiCallback<Object> {
    public final RedPackageGroupEditActivity activity;

    public RedPackageGroupDeleteCallback(RedPackageGroupEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
        activity.finish();
    }

}
