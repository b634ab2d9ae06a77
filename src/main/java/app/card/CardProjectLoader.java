/*
 * Fetches the shop's project list, keyed by the shop id in preferences, and delivers it to the
 * list callback as a DataList of CardProjectWrapper.
 */
package app.card;

import com.torroren.business.bean.CardProjectWrapper;
import com.torroren.business.bean.DataList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class CardProjectLoader extends BaseListPresenter<CardProjectTypes.CardProjectCallback, DataList<CardProjectWrapper>> {

    @Override
    public void load(ListCallback callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // The shop id comes from preferences on each load; the class takes no constructor
        // arguments.
        String shopId = PrefsUtil.getShopId();
        addDisposable(api.getProjectList(shopId).compose(new ResponseTransformer<>()).subscribeWith(callback));
    }
}
