/*
 * Keeps a project id and, on every load, asks ProjectApi.getProject for that project. The answer
 * goes through a ResponseTransformer to the list callback.
 */
package presenter;

import com.torroren.business.bean.ShopProject;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import project2.ProjectApi;

/**
 * Loads one project with the project it was made from (shopProject.parentInfo).
 */
public class ProjectAddPresenter extends BaseListPresenter<ProjectAddContract.View, ShopProject>
        implements ProjectAddContract.Presenter {

    /**
     * Public and not final, so a changed id takes effect on the next load.
     */
    public String projectId;

    public ProjectAddPresenter(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(ProjectApi.class)
                .getProject(projectId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
