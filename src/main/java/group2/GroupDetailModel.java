/*
 * Loads one group's details for a list screen. load asks MarketApi for getGroupDetail(groupId),
 * unwraps the BaseResult with ResponseTransformer and feeds the list callback. addDisposable
 * registers each subscription with the base presenter.
 */
package group2;

import com.torroren.business.bean.GroupDetail;

import market.api.MarketApi;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

public class GroupDetailModel extends BaseListPresenter<GroupDetailContract.GroupDetailDataView, GroupDetail>
        implements GroupDetailContract.GroupDetailView {

    /**
     * The id is read on each load rather than captured, so reassigning this public field changes
     * what the next load fetches.
     */
    public String groupId;

    public GroupDetailModel(String id) {
        this.groupId = id;
    }

    @Override
    public void load(ListCallback callback) {
        addDisposable(ApiClient.createService(MarketApi.class)
                .getGroupDetail(groupId)
                .compose(new ResponseTransformer<GroupDetail>())
                .subscribeWith(callback));
    }

}
