/*
 * After a successful delete, shows "删除成功" on the edit activity, posts event code 162 through
 * ResourceUtils, then finishes that activity. Failures fall to the inherited ApiCallback handling.
 */
package sniping;

import android.content.Context;

import com.torroren.business.manager.sniping.ui.SnipingEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class SnipingDeleteCallback extends ApiCallback<Object> {

    public final SnipingEditActivity activity;

    public SnipingDeleteCallback(SnipingEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("删除成功");
        ResourceUtils.postEvent(162);
        activity.finish();
    }
}
