/*
 * Loads a project group's detail for a list presenter: load calls BargainApi.getBargain with the
 * stored id, passes the response through ResponseTransformer and delivers the result to the
 * supplied ListCallback.
 */
package projectgroup.detail;

import com.torroren.business.bean.ProjectGroupDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.bargain.api.BargainApi;
import app.util.ApiClient;

public class ProjectGroupDetailRequest
        extends BaseListPresenter<ProjectGroupDetailTypes.ProjectGroupDetailData, ProjectGroupDetail>
        implements ProjectGroupDetailTypes.ProjectGroupDetailTask{

    /**
     * Set once by the constructor and read on every load, so repeated loads request the same
     * group.
     */
    public String projectGroupId;

    public ProjectGroupDetailRequest(String projectGroupId) {
        this.projectGroupId = projectGroupId;
    }

    @Override
    public void load(ListCallback task) {
        // The subscription is handed to addDisposable so the presenter keeps hold of it.
        addDisposable(ApiClient.createService(BargainApi.class)
                .getBargain(projectGroupId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(task));
    }
}
