/*
 * Loads VersionData from OrderApi and subscribes the list callback. Which endpoint is called
 * depends on whether the shop id given at construction is zero.
 */
package app.shop.api;

import com.torroren.business.bean.VersionData;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class VersionLoader extends BaseListPresenter<VersionApi.VersionResult, VersionData> implements VersionApi.VersionCallback {
    /**
     * Only compared against zero. Its value is never sent in a request.
     */
    public int useShopId;

    public VersionLoader(int shopId) {
        this.useShopId = shopId;
    }

    @Override
    public void load(BaseListPresenter<VersionApi.VersionResult, VersionData>.ListCallback pageCallback) {
        if (useShopId == 0) { // query with the saved shop id
            addDisposable(ApiClient.createService(OrderApi.class)
                    .getVersionByShopId(PrefsUtil.getString("shop_id"))
                    .compose(new ResponseTransformer<VersionData>())
                    .subscribeWith(pageCallback));
        } else {
            // Every nonzero useShopId, including negatives, takes this branch, and the request
            // carries an empty string. For example, both 5 and -1 end up calling getVersion("").
            addDisposable(ApiClient.createService(OrderApi.class)
                    .getVersion("")
                    .compose(new ResponseTransformer<VersionData>())
                    .subscribeWith(pageCallback));
        }
    }


}
