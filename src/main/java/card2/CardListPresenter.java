/*
 * Fetches the card list for one card id as a DataList of CardList and hands it to the list
 * callback, using the same request chain as the detail presenter but without a card type.
 */
package card2;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.activitycard2.ActivityCardService;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

/**
 * 会员卡列表 Presenter层
 */

public class CardListPresenter extends BaseListPresenter<CardListContract.CardListCallback, DataList<CardList>> {

    public String cardId;

    public CardListPresenter(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void load(BaseListPresenter<CardListContract.CardListCallback, DataList<CardList>>.ListCallback callback) {
        // ResponseTransformer is applied before subscribing, so the callback gets its output
        // rather than the raw service response; cardId is read at load time, not copied at
        // construction.
        addDisposable(ApiClient.createService(ActivityCardService.class)
                .getCardList(cardId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
