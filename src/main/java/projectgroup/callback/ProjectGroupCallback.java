/*
 * Callback for an API request whose result is ignored. On success it posts event 147 through
 * ResourceUtils, and the Context goes to the base ApiCallback.
 */
package projectgroup.callback;

import android.content.Context;

import com.torroren.business.manager.projectgroup.holder.ProjectGroupListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class ProjectGroupCallback extends ApiCallback<Object> {

    private final ProjectGroupListHolder holder;

    public ProjectGroupCallback(ProjectGroupListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object o) {
        ResourceUtils.postEvent(147);
    }
}
