/*
 * Handles a successful project group save by showing a toast, posting event 147 and then closing
 * the edit activity.
 */
package projectgroup.edit;

import android.content.Context;

import com.torroren.business.manager.projectgroup.ui.ProjectGroupEditActivity;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class SaveProjectGroupCallback extends ApiCallback<Object> {

    public final ProjectGroupEditActivity activity;

    public SaveProjectGroupCallback(ProjectGroupEditActivity activity, Context object) {
        // The Context passed to the base callback is separate from the activity that gets the
        // toast and finish.
        super(object);
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object data) {
        activity.showToast("提交成功");
        // The event is posted before finish, while the activity is still open.
        ResourceUtils.postEvent(147);
        activity.finish();
    }

}
