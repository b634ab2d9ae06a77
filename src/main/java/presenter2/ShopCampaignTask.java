/*
 * List presenter for a shop's campaigns. Each load reads the current stored shop id, calls
 * getShopCampaigns on a new CampaignService, unwraps the reply with ResponseTransformer, and
 * subscribes the ListCallback, registering the subscription with the presenter.
 */
package presenter2;

import com.torroren.business.bean.ShopCampaignWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import campaign.CampaignService;
import app.util.ApiClient;
import app.util.PrefsUtil;

import io.reactivex.disposables.Disposable;

public class ShopCampaignTask extends BaseListPresenter<ShopCampaignApi.ShopCampaignResult, ShopCampaignWrapper> implements ShopCampaignApi.ShopCampaignCallback {

    @Override
    public void load(BaseListPresenter<ShopCampaignApi.ShopCampaignResult, ShopCampaignWrapper>.ListCallback c) {
        String shop_id = PrefsUtil.getShopId();
        CampaignService api = ApiClient.createService(CampaignService.class);
        Disposable d = api.getShopCampaigns(shop_id).compose(new ResponseTransformer<>()).subscribeWith(c);
        addDisposable(d);
    }
}
