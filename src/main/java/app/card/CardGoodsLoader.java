/*
 * Fetches the mall goods list for the shop id stored in preferences and sends the transformed
 * response to the data callback passed to load.
 */
package app.card;

import com.torroren.business.bean.CardGoods;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

public class CardGoodsLoader extends BaseDataPresenter<CardGoodsTypes.CardGoodsCallback, CardGoods> {

    @Override
    public void load(DataCallback callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // Read on each load, so a changed shop id is used by the next call.
        String shopId = PrefsUtil.getShopId();
        addDisposable(api.getMallGoodsList(shopId).compose(new ResponseTransformer<>()).subscribeWith(callback));
    }
}
