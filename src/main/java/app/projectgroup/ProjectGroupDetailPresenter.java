/*
 * Loads one group activity's detail through the shared list-presenter machinery, fetching it by
 * the groupId given at construction.
 */
package app.projectgroup;

import com.torroren.business.bean.ProjectGroupDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.util.ApiClient;

public class ProjectGroupDetailPresenter extends BaseListPresenter<ProjectGroupContract.DetailView, ProjectGroupDetail>
    implements ProjectGroupContract.DetailPresenter {

    public String groupId;

    public ProjectGroupDetailPresenter(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Each call starts a new getActivity request, unwraps it with ResponseTransformer, and sends
     * the result to the base class's callback. addDisposable ties the subscription to the
     * presenter.
     */
    @Override
    public void load(BaseListPresenter<ProjectGroupContract.DetailView, ProjectGroupDetail>.ListCallback callback) {
        addDisposable(ApiClient.createService(GroupActivityApi.class)
            .getActivity(groupId)
            .compose(new ResponseTransformer<>())
            .subscribeWith(callback));
    }
}
