package presenter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.Market;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;
import io.reactivex.Observable;
import sale.api.SaleApi;

/**
 * Loads the summary of one kind of activity of the shop. The type is the code of
 * FormatUtils.subjectTypeCode: 2, 21 and 22 activity cards, 3 group buys (items), 4 cards,
 * 5 bargains, 6 seckills, 7 red packets, 8 one-cent lotteries, any other project groups.
 */
public class MarketPresenter extends BaseListPresenter<MarketContract.View, Market> implements MarketContract.Presenter {

    public final int type;

    public MarketPresenter(int type) {
        this.type = type;
    }

    @Override
    public void load(BaseListPresenter<MarketContract.View, Market>.ListCallback callback) {
        addDisposable(summary(ApiClient.createService(SaleApi.class), PrefsUtil.getShopId())
                .compose(new ResponseTransformer<Market>())
                .subscribeWith(callback));
    }

    private Observable<BaseResult<Market>> summary(SaleApi api, String shopId) {
        switch (type) {
            case 2:
            case 21:
            case 22:
                return api.getActivityCardSummary(shopId);
            case 3:
                return api.getItemSummary(shopId);
            case 4:
                return api.getCardSummary(shopId);
            case 5:
                return api.getBargainSummary(shopId);
            case 6:
                return api.getSecKillSummary(shopId);
            case 7:
                return api.getRedPacketSummary(shopId);
            case 8:
                return api.getCentGroupSummary(shopId);
            default:
                return api.getGroupsSummary(shopId);
        }
    }
}
