/*
 * API callback for a group-list request: on success it discards the response and posts event code
 * 162 through ResourceUtils.
 */
package group;

import android.content.Context;

import com.torroren.business.manager.group.holder.GroupListHolder;

import app.adapter.ApiCallback;
import app.util.ResourceUtils;

public class GroupListUpdateTask extends ApiCallback<Object> {

    public final GroupListHolder holder;

    public GroupListUpdateTask(GroupListHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object data) {
        ResourceUtils.postEvent(162);
    }
}
