/*
 * List presenter that fetches marketing project data either for the current shop or for one
 * target, choosing the endpoint from listType. Each load reads the shop id from preferences,
 * builds a ProjectWrapperApi service, converts the response with ResponseTransformer and
 * subscribes the caller's callback, registering the subscription with addDisposable. Both fields
 * are set in the constructor and read on every load.
 */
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
     * Selects the request: 1 to 6 and 101 to 103 query by shop id, while 201 to 203 query by
     * targetId; any other value makes load send nothing and leaves the callback unsubscribed.
     */
    public int listType;
    /**
     * Used only by cases 201 to 203; the shop-level cases ignore it, so it may be null for them.
     */
    public String targetId;

    public MarketProjectLoader(int listType, String targetId) {
        this.listType = listType;
        this.targetId = targetId;
    }

    @Override
    public void load(ListCallback request) {
        // Read on every call, even for cases 201 to 203, which do not use it.
        String shopId = PrefsUtil.getShopId();
        switch (listType) {
            case 1:
                // Every branch follows the same chain; only the service method and its argument
                // differ, and all of them yield MarketProjectWrapper.
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getGroupsProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 2:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getShopBargainProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 3:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getItemProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 4:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getSecKillProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 5:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getCentGroupProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 6:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getFestivalSaleProjects(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 101:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getShopTcardProjectMap(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 102:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getShopDcardProjectMap(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 103:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getShopCcardProjectMap(shopId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            // From here on, the argument is targetId rather than the shop id.
            case 201:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getMemberTcardProjects(targetId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 202:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getMemberDcardProjects(targetId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
            case 203:
                addDisposable(ApiClient.createService(ProjectWrapperApi.class).getMemberCcardProjects(targetId)
                        .compose(new ResponseTransformer<MarketProjectWrapper>()).subscribeWith(request));
                break;
        }
    }

}
