/*
 * On a successful group delete, shows a toast on the given GroupEditActivity, posts event 162
 * through ResourceUtils, then closes that activity. Only onSuccess is overridden from ApiCallback.
 */
package app.group.callback;

import android.content.Context;

import com.torroren.business.manager.group.ui.GroupEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class DeleteGroupCallback extends ApiCallback<Object> {
    
    public final GroupEditActivity activity;

    public DeleteGroupCallback(GroupEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object json) {
        activity.showToast("删除成功");
        ResourceUtils.postEvent(162);
        activity.finish();
    }
}
