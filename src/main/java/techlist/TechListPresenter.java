/*
 * List presenter for choosing a project's technicians. Its load override fetches them from
 * ProjectApi for the current projectId and hands the result to the list callback.
 */
package techlist;

import com.torroren.business.bean.ProjectTechWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import project2.ProjectApi;

public class TechListPresenter extends BaseListPresenter<TechListContract.View, ProjectTechWrapper>
        implements TechListContract.Presenter {

    /**
     * Public and not final, so it can change after construction; each load reads its value at call
     * time.
     */
    public String projectId;

    public TechListPresenter(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Loads the technicians for the project ("0" for a project being added).
     */
    @Override
    public void load(ListCallback callback) {
        // The subscription is registered through addDisposable, and the response passes through
        // ResponseTransformer before reaching the list callback.
        addDisposable(ApiClient.createService(ProjectApi.class)
                .getTechList(projectId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
