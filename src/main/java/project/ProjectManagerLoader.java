/*
 * Data presenter that loads a DataList of ProjectManager items for the current shop, picking an
 * endpoint of app.market.project.ProjectManagerApi by projectType. The ProjectManagerApi in this
 * package only supplies the view contract, so the service interface with the same simple name must
 * be written fully qualified.
 */
package project;

import com.torroren.business.bean.ProjectManager;

import com.torroren.business.bean.DataList;

import app.adapter.BaseDataPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.util.PrefsUtil;

/**
 * 营销项目列表加载器
 **/
public class ProjectManagerLoader extends BaseDataPresenter<ProjectManagerApi.ProjectManagerService, ProjectManager> {

    /**
     * Values 1 to 5 and 101 each pick one endpoint; any other value sends no request, and unlike
     * MarketProjectLoader there is no case 6 and no member-level case.
     */
    public int projectType;

    public ProjectManagerLoader(int projectType) {
        this.projectType = projectType;
    }

    @Override
    public void load(DataCallback request) {
        // Every branch passes this shop id and converts the response to DataList<ProjectManager>
        // before subscribing the callback.
        String shopId = PrefsUtil.getShopId();
        switch (projectType) {
            case 1:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getGroupsProjects(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
            case 2:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getShopBargainProjects(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
            case 3:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getItemProjects(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
            case 4:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getSecKillProjects(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
            case 5:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getCentGroupProjects(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
            // Calls getShopTcardProjectList, whereas case 101 in MarketProjectLoader calls
            // getShopTcardProjectMap.
            case 101:
                addDisposable(ApiClient.createService(app.market.project.ProjectManagerApi.class).getShopTcardProjectList(shopId)
                        .compose(new ResponseTransformer<DataList<ProjectManager>>()).subscribeWith(request));
                break;
        }
    }

}
