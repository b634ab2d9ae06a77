/*
 * Works like ProjectAddPresenter and reuses the ProjectAddContract view, but calls
 * ProjectApi.getHalfProject. The stored id is sent on every load, and the answer reaches the list
 * callback through a ResponseTransformer.
 */
package presenter;

import com.torroren.business.bean.ShopProject;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import project2.ProjectApi;

/**
 * Loads a half-clock project (shopProject) together with the full project it halves
 * (origShopProject).
 */
public class ShopProjectPresenter extends BaseListPresenter<ProjectAddContract.View, ShopProject>
        implements ProjectAddContract.Presenter {

    /**
     * Public and mutable, so a changed id is used by the next load.
     */
    public String projectId;

    public ShopProjectPresenter(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(ProjectApi.class)
                .getHalfProject(projectId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
