package app.shop.api;

import com.torroren.business.bean.VersionData;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.service.OrderApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class VersionLoader extends BaseListPresenter<VersionApi.VersionResult, VersionData> implements VersionApi.VersionCallback {
    /**
     * Chooses between the two requests in loadData; only zero takes the branch that reads
     * PrefsUtil.
     */
    public int useShopId;

    /**
     * The value is kept as given; zero is checked for on every load rather than once here.
     */
    public VersionLoader(int shopId) {
        this.useShopId = shopId;
    }

    @Override
    public void loadData(BaseListPresenter<VersionApi.VersionResult, VersionData>.PageCallback pageCallback) {
        if (useShopId == 0) { // query with the saved shop id
            addSubscription(ApiClient.createService(OrderApi.class)
                    .getVersionByShopId(PrefsUtil.getString("shop_id"))
                    .a(new ResponseTransformer<VersionData>())
                    .e(pageCallback));
        } else {
            addSubscription(ApiClient.createService(OrderApi.class)
                    .getVersion("")
                    .a(new ResponseTransformer<VersionData>())
                    .e(pageCallback));
        }
    }


}
