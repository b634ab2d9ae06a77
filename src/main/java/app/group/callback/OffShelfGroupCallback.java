/*
 * On a successful off-shelf request, posts event 147 through ResourceUtils, shows a toast on the
 * given GroupEditActivity, then closes it. Only onSuccess is overridden from ApiCallback.
 */
package app.group.callback;

import android.content.Context;

import com.torroren.business.manager.group.ui.GroupEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class OffShelfGroupCallback extends ApiCallback<Object> {

    public final GroupEditActivity activity;

    public OffShelfGroupCallback(GroupEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object json) {
        ResourceUtils.postEvent(147);
        activity.showToast("下架成功");
        activity.finish();
    }
}
