package techlist;

import com.torroren.business.bean.ProjectTechWrapper;

import app.adapter.ViewContract;

/**
 * Contract of the screen that picks which technicians can do a project: the shop's technicians
 * by category, with the project's current choice.
 */
public interface TechListContract {

    interface View extends ViewContract.LoadMoreView<ProjectTechWrapper> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
