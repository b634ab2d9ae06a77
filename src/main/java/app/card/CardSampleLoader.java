/*
 * Fetches sample card data for the shop id in preferences and passes the transformed response to
 * the list callback.
 */
package app.card;

import com.torroren.business.bean.CardSampleWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class CardSampleLoader extends BaseListPresenter<CardSampleTypes.CardSampleCallback, CardSampleWrapper> implements CardSampleTypes {

    public CardSampleLoader() {
    }

    @Override
    public void load(ListCallback callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // The shop id is the only request parameter, and nothing is kept between loads.
        String shopId = PrefsUtil.getShopId();
        addDisposable(api.getExample(shopId).compose(new ResponseTransformer<>()).subscribeWith(callback));
    }
}
