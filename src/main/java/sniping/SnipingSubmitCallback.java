/*
 * After a successful submit, shows "提交成功" on the edit activity, posts event code 147 through
 * ResourceUtils, then finishes that activity. Failures fall to the inherited ApiCallback handling.
 */
package sniping;

import android.content.Context;

import com.torroren.business.manager.sniping.ui.SnipingEditActivity;

import app.util.ResourceUtils;

import app.adapter.ApiCallback;

public class SnipingSubmitCallback extends ApiCallback<Object> {

    public final SnipingEditActivity activity;

    public SnipingSubmitCallback(SnipingEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        activity.showToast("提交成功");
        ResourceUtils.postEvent(147);
        activity.finish();
    }
}
