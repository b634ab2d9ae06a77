/*
 * Fetches one seckill activity's detail through SecKillApi, passes it through ResponseTransformer
 * and delivers it to BaseListPresenter's list callback. The subscription is registered through
 * addDisposable.
 */
package sniping;

import com.torroren.business.bean.SnipingDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import seckill.SecKillApi;

/**
 * Loads one seckill activity by its id, for the copy and edit screens.
 */
public class SnipingPresenter extends BaseListPresenter<SnipingContract.DetailView, SnipingDetail>
        implements SnipingContract.View {

    /**
     * Fixed at construction, so every load and reload asks for the same activity.
     */
    public final String activityId;

    public SnipingPresenter(String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void load(BaseListPresenter<SnipingContract.DetailView, SnipingDetail>.ListCallback callback) {
        addDisposable(ApiClient.createService(SecKillApi.class)
                .getSecKillDetail(activityId)
                .compose(new ResponseTransformer<SnipingDetail>())
                .subscribeWith(callback));
    }
}
