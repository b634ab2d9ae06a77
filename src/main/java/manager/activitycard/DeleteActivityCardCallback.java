/*
 * After an activity card is deleted, shows a toast through the edit screen, posts event 162 and
 * finishes that screen.
 */
package manager.activitycard;

import android.content.Context;

import com.torroren.business.manager.activitycard.ui.ActivityCardEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class DeleteActivityCardCallback extends ApiCallback<Object> {
    public final ActivityCardEditActivity activity;

    public DeleteActivityCardCallback(ActivityCardEditActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        activity.showToast("删除成功");
        // Event 162 is the same one the red package delete callbacks post.
        ResourceUtils.postEvent(162);
        activity.finish();
    }

}
