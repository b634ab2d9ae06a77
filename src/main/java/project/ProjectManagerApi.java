package project;

import com.torroren.business.bean.ProjectManager;

import app.adapter.ListViewContract;

public interface ProjectManagerApi {

    /**
     * List view contract for ProjectManager items; it adds nothing to its base.
     */
    interface ProjectManagerService extends ListViewContract.ListLoadMoreView<ProjectManager> {

    }

}
