/*
 * Fetches mall info for one stored id through the OrderApi service. It maps and transforms the
 * response, then subscribes the presenter's list callback and registers the subscription with
 * addDisposable.
 */
package app.shop.api;

import com.torroren.business.bean.MallInfo;

import java.util.List;

import app.adapter.BaseListPresenter;
import app.adapter.ListResultMapper;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;

public class MallInfoLoader extends BaseListPresenter<MallApi.MallInfoResult, MallInfo> implements MallApi.MallListCallback {
    /**
     * Set in the constructor and read again on every load call, so each load sends whatever value
     * it holds at that time.
     */
    public int mallId;

    public MallInfoLoader(int id) {
        mallId = id;
    }

    @Override
    public void load(BaseListPresenter<MallApi.MallInfoResult, MallInfo>.ListCallback pageCallback) {
        // The mapper runs before the transformer, so the transformer and the callback both work on
        // the MallInfo.
        addDisposable(
                ApiClient.createService(OrderApi.class)
                        .getMallInfo(mallId)
                        .map(new ListResultMapper<MallInfo>())
                        .compose(new ResponseTransformer<>())
                        .subscribeWith(pageCallback));
    }
}
