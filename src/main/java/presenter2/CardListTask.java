/*
 * List presenter for shop cards. Each load reads the current stored shop id, asks CampaignService
 * for that shop's card list, unwraps the reply with ResponseTransformer, and subscribes the
 * ListCallback, registering the subscription with the presenter.
 */
package presenter2;

import com.torroren.business.bean.CardList;
import com.torroren.business.bean.DataList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import campaign.CampaignService;
import app.util.ApiClient;
import app.util.PrefsUtil;

import io.reactivex.disposables.Disposable;

public class CardListTask extends BaseListPresenter<CardListApi.CardListResult, DataList<CardList>> implements CardListApi.CardListCallback {

    @Override
    public void load(BaseListPresenter<CardListApi.CardListResult, DataList<CardList>>.ListCallback c) {
        String shop_id = PrefsUtil.getShopId();
        CampaignService api = ApiClient.createService(CampaignService.class);
        Disposable d = api.getCardList(shop_id).compose(new ResponseTransformer<>()).subscribeWith(c);
        addDisposable(d);
    }

}
