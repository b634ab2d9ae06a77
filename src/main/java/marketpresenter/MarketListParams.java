/*
 * Pages the shop's marketing activities of one type and status. loadPage, given a page number and
 * size, has activities() pick the endpoint by type, unwraps each BaseResult<DataPager<MarketList>>
 * with ResponseTransformer and delivers the page into the PageRequest. The subscription is
 * registered through addDisposable. Type and status are fixed at construction.
 */
package marketpresenter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketList;

import activity.ActivityApi;
import app.activitycard2.ActivityCardService;
import app.adapter.BaseDataContract;
import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.bargain.api.BargainApi;
import app.redpacket.RedPacketService;
import app.util.ApiClient;
import io.reactivex.Observable;
import market.api.MarketApi;
import seckill.SecKillApi;

/**
 * Pages the shop's activities of one market type in one status (the market lists' tabs). Types:
 * 2, 21 and 22 activity cards, 3 group buys, 5 bargains, 6 seckills, 7 red packets, 8 one-cent
 * lotteries, any other project groups.
 */
public class MarketListParams extends BasePagedPresenter<BaseDataContract.PageView<MarketList>, MarketList> {

    public final int type;
    public final String status;

    public MarketListParams(int type, String status) {
        this.type = type;
        this.status = status;
    }

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        addDisposable(activities(page, pageSize)
                .compose(new ResponseTransformer<DataPager<MarketList>>())
                .subscribeWith(request));
    }

    private Observable<BaseResult<DataPager<MarketList>>> activities(int page, int pageSize) {
        // Every branch passes status, page and pageSize through unchanged and in that order; types
        // 2, 21 and 22 share the activity card call, so type 22 with page 3 and size 10 calls
        // listActivities(status, 3, 10).
        switch (type) {
            case 2:
            case 21:
            case 22:
                return ApiClient.createService(ActivityCardService.class).listActivities(status, page, pageSize);
            case 3:
                return ApiClient.createService(MarketApi.class).getItemList(status, page, pageSize);
            case 5:
                return ApiClient.createService(BargainApi.class).getBargainList(status, page, pageSize);
            case 6:
                return ApiClient.createService(SecKillApi.class).getSecKillList(status, page, pageSize);
            // Type 7 has a case only in this list switch; MarketInfoPresenter sends it to its
            // default branch.
            case 7:
                return ApiClient.createService(RedPacketService.class).getActivityList(status, page, pageSize);
            case 8:
                return ApiClient.createService(GroupActivityApi.class).getActivityList(status, page, pageSize);
            // Any type not matched above, such as 4 or 0, lists from ActivityApi.
            default:
                return ApiClient.createService(ActivityApi.class).getActivityList(status, page, pageSize);
        }
    }
}
