/*
 * Picks one of six order-list services from the market type fixed at construction, then pages
 * through that activity's orders. loadPage asks orders for the observable of the current page and
 * subscribes the paging request to it through a ResponseTransformer.
 */
package presenter;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MarketBuy;

import activity.ActivityApi;
import app.activitycard2.ActivityCardService;
import app.adapter.BaseDataContract;
import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.api.groupbuy.GroupActivityApi;
import app.bargain.api.BargainApi;
import app.util.ApiClient;
import io.reactivex.Observable;
import market.api.MarketApi;
import seckill.SecKillApi;

/**
 * Pages the orders of one marketing activity. The type is the screen's market type (the code of
 * FormatUtils.subjectTypeFromCode): 2, 21 and 22 activity cards (with their category), 3 group
 * buys, 5 bargains, 6 seckills, 8 one-cent lotteries, any other project groups.
 */
public class MarketBuyPresenter extends BasePagedPresenter<BaseDataContract.PageView<MarketBuy>, MarketBuy> {

    /**
     * Final and read on every page load, so every page comes from the same service.
     */
    public final int type;
    public final String activityId;
    /**
     * Sent only in the activity-card branch, and the other branches ignore it, so its value does
     * not matter there.
     */
    public final String category;

    public MarketBuyPresenter(int type, String activityId, String category) {
        this.type = type;
        this.activityId = activityId;
        this.category = category;
    }

    @Override
    public void loadPage(int page, int pageSize, PageRequest request) {
        addDisposable(orders(page, pageSize)
                .compose(new ResponseTransformer<DataPager<MarketBuy>>())
                .subscribeWith(request));
    }

    /**
     * Each branch passes activityId, page and pageSize. For example, type 5 goes to
     * BargainApi.getBargainOrderList, while a type not listed, such as 4, falls to
     * ActivityApi.getActivityOrderList.
     */
    private Observable<BaseResult<DataPager<MarketBuy>>> orders(int page, int pageSize) {
        switch (type) {
            // The three activity-card codes share one endpoint, and only that endpoint also takes
            // the category.
            case 2:
            case 21:
            case 22:
                return ApiClient.createService(ActivityCardService.class).getOrderList(activityId, category, page, pageSize);
            case 3:
                return ApiClient.createService(MarketApi.class).getOrderList(activityId, page, pageSize);
            case 5:
                return ApiClient.createService(BargainApi.class).getBargainOrderList(activityId, page, pageSize);
            case 6:
                return ApiClient.createService(SecKillApi.class).getSecKillOrderList(activityId, page, pageSize);
            case 8:
                return ApiClient.createService(GroupActivityApi.class).getActivityOrderList(activityId, page, pageSize);
            default:
                return ApiClient.createService(ActivityApi.class).getActivityOrderList(activityId, page, pageSize);
        }
    }
}
