package project;

import com.torroren.business.bean.MarketProjectWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.market.project.ProjectWrapperApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 营销项目列表加载器
 **/
public class MarketProjectLoader extends BaseListPresenter<ProjectApi.ProjectListView, MarketProjectWrapper> implements ProjectApi.ProjectListService {

    /**
     * 1–6 and 101–103 query by the stored shop id, and 201–203 query by targetId.
     */
    public int listType;
    /**
     * Read only by types 201–203.
     */
    public String targetId;

    public MarketProjectLoader(int listType, String targetId) {
        this.listType = listType;
        this.targetId = targetId;
    }

    @Override
    public void load(PageRequest request) {
        // Read on every load, so a changed shop id applies from the next refresh on.
        String shopId = PrefsUtil.getShopId();
        // A listType not listed here falls through the switch and subscribes nothing.
        switch (listType) {
            case 1:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getBirthdayProgress(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 2:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getPushMessages(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 3:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getContentMarketing(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 4:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getCardActivities(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 5:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getSearchActivities(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 6:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getMarketingTrack(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 101:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getOnlineActivities(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 102:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getOfflineActivities(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 103:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getChannelLinks(shopId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            // From here on, requests are keyed by targetId instead of the shop id.
            case 201:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getBirthdayCards(targetId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 202:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getMarketingContents(targetId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
            case 203:
                addSubscribe(ApiClient.createService(ProjectWrapperApi.class).getHotReviews(targetId)
                        .a(new ResponseTransformer<MarketProjectWrapper>()).e(request));
                break;
        }
    }

}
