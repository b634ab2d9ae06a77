/*
 * Fetches the card group list for the shop id stored in preferences and passes the transformed
 * response to the data callback given to load.
 */
package app.card;

import com.torroren.business.bean.CardGroup;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class CardGroupLoader extends BaseDataPresenter<CardGroupTypes.CardGroupCallback, CardGroup> {

    @Override
    public void load(DataCallback callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // Read on each load rather than kept in a field, so the request uses the current shop id.
        String shopId = PrefsUtil.getShopId();
        addDisposable(api.getCardGroupList(shopId).compose(new ResponseTransformer<>()).subscribeWith(callback));
    }
}
