/*
 * Fetches the detail of one card package for the id fixed at construction and delivers the
 * transformed response to the list callback passed to load.
 */
package app.card;

import com.torroren.business.bean.CardManager;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.mivavio.CardPackageApi;
import app.util.ApiClient;

public class CardDetailLoader extends BaseListPresenter<CardManagerTypes.CardManagerCallback, CardManager> {

    public String cardId;

    public CardDetailLoader(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void load(ListCallback callback) {
        CardPackageApi api = ApiClient.createService(CardPackageApi.class);
        // The response passes through ResponseTransformer before reaching the callback, and the
        // subscription goes to addDisposable.
        addDisposable(api.getCardPackageDetail(cardId).compose(new ResponseTransformer<>()).subscribeWith(callback));
    }
}
