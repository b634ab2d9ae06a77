/*
 * Requests the project list from ProjectApi.listProjects and hands the result through a
 * ResponseTransformer to the data callback.
 */
package presenter;

import com.torroren.business.bean.ProjectManager;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import project2.ProjectApi;

/**
 * The shop id is read again at each load, so a change in PrefsUtil shows on the next refresh.
 */
public class ProjectManagerPresenter extends BaseDataPresenter<ProjectManagerContract.View, ProjectManager>
        implements ProjectManagerContract.Presenter {

    /**
     * Lists the projects of the shop stored in PrefsUtil.
     */
    @Override
    public void load(DataCallback callback) {
        addDisposable(ApiClient.createService(ProjectApi.class)
                .listProjects(PrefsUtil.getShopId())
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
