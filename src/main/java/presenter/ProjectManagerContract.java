package presenter;

import com.torroren.business.bean.ProjectManager;

import app.adapter.ListViewContract;

/**
 * Contract of the project list screen: the projects of the current shop, loaded whole.
 */
public interface ProjectManagerContract {

    interface View extends ListViewContract.ListLoadMoreView<ProjectManager> {

    }

    interface Presenter extends ListViewContract.ListRefreshView<View> {

    }
}
