/*
 * Loads an activity's detail through ActivityApi.getActivity and delivers it to a list view as
 * ProjectGroupDetail.
 */
package app.group.contract;

import com.torroren.business.bean.ProjectGroupDetail;

import app.util.ApiClient;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;

import activity.ActivityApi;

public class GroupDetailPresenter extends BaseListPresenter<GroupDetailContract.View, ProjectGroupDetail> implements GroupDetailContract.Presenter {

    
    /**
     * The field is public and read on every load, so changing it before a refresh changes which
     * activity is fetched.
     */
    public String groupId;

    public GroupDetailPresenter(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(ActivityApi.class)
                .getActivity(groupId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
