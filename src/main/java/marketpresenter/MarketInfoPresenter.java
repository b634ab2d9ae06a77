/*
 * Fetches one marketing activity's detail. load asks detail() for the endpoint matching the market
 * type, unwraps the BaseResult with ResponseTransformer, and subscribes the list callback,
 * registering the subscription through addDisposable. The id, type and category are fixed at
 * construction, so one presenter serves a single activity.
 */
package marketpresenter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.MarketDetailWrapper;

import activity.ActivityApi;
import app.activitycard2.ActivityCardService;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.bargain.api.BargainApi;
import app.util.ApiClient;
import io.reactivex.Observable;
import market.api.MarketApi;
import seckill.SecKillApi;

/**
 * Loads the detail of one marketing activity by its market type: 2, 21 and 22 activity cards
 * (with their category), 3 group buys, 5 bargains, 6 seckills, 8 one-cent lotteries, any other
 * project groups.
 */
public class MarketInfoPresenter extends BaseListPresenter<MarketInfoContract.View, MarketDetailWrapper>
        implements MarketInfoContract.Presenter {

    public final String activityId;
    public final int type;
    public final String category;

    public MarketInfoPresenter(String activityId, int type, String category) {
        this.activityId = activityId;
        this.type = type;
        this.category = category;
    }

    @Override
    public void load(BaseListPresenter<MarketInfoContract.View, MarketDetailWrapper>.ListCallback callback) {
        // ResponseTransformer turns the BaseResult into the bare MarketDetailWrapper that the
        // callback receives.
        addDisposable(detail()
                .compose(new ResponseTransformer<MarketDetailWrapper>())
                .subscribeWith(callback));
    }

    private Observable<BaseResult<MarketDetailWrapper>> detail() {
        // Types 2, 21 and 22 share one endpoint and are the only ones that send category; for
        // example type 21 with id "a1" calls getInfo("a1", category).
        switch (type) {
            case 2:
            case 21:
            case 22:
                return ApiClient.createService(ActivityCardService.class).getInfo(activityId, category);
            case 3:
                return ApiClient.createService(MarketApi.class).getItemInfo(activityId);
            case 5:
                return ApiClient.createService(BargainApi.class).getBargainSourceDetail(activityId);
            case 6:
                return ApiClient.createService(SecKillApi.class).getSecKillInfo(activityId);
            case 8:
                return ApiClient.createService(GroupActivityApi.class).getActivityInfo(activityId);
            // Every type not matched above, for example 4 or 7, ends here.
            default:
                return ApiClient.createService(ActivityApi.class).getActivityInfo(activityId);
        }
    }
}
