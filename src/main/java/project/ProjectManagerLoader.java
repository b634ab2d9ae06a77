package project;

import com.torroren.business.bean.ProjectManager;

import java.util.List;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import market.ProjectManagerListApi;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 营销项目列表加载器
 **/
public class ProjectManagerLoader extends BaseDataPresenter<ProjectManagerApi.ProjectManagerService, ProjectManager> {

    /**
     * Only 1–5 and 101 are handled, and each request is keyed by the shop id read at load time.
     */
    public int projectType;

    public ProjectManagerLoader(int projectType) {
        this.projectType = projectType;
    }

    @Override
    public void load(PageRequest request) {
        String shopId = PrefsUtil.getShopId();
        // Other values subscribe nothing. The codes match MarketProjectLoader, but results are
        // parsed as a plain ProjectManager list.
        switch (projectType) {
            case 1:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getBirthdayProgress(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
            case 2:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getPushMessages(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
            case 3:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getContentMarketing(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
            case 4:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getCardActivities(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
            case 5:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getSearchActivities(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
            case 101:
                addSubscribe(ApiClient.createService(ProjectManagerListApi.class).getOnlineActivities(shopId)
                        .a(new ResponseTransformer<List<ProjectManager>>()).e(request));
                break;
        }
    }

}
