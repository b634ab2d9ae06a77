package reward.api;

import com.torroren.business.bean.RewardDetail;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

import reward.service.RewardService;

/**
 * Loads paged reward detail for a tech id and date range held in fields; updateQuery replaces all
 * three and reloads.
 */
public class RewardDetailLoader extends BasePagedPresenter<RewardDetailApi.RewardDetailPageRequest, RewardDetail> {

    public String startDate;
    public String endDate;
    public String techId;

    /**
     * The tech id comes first here, matching the argument order of getRewardDetail below.
     */
    public RewardDetailLoader(String techId, String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.techId = techId;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest cb) {
        // Sends techId, startDate, endDate, then the paging values, all read from the fields at
        // call time.
        addDisposable(ApiClient.createService(RewardService.class)
                .getRewardDetail(techId, startDate, endDate, pageNo, pageSize)
                .compose(new ResponseTransformer<>()).subscribeWith(cb));
    }

    /**
     * All three fields are assigned before loadData so any new request uses the updated query.
     */
    public void updateQuery(String techId, String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.techId = techId;
        loadData();
    }

}
