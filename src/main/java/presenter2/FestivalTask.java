/*
 * List presenter for festivals. Unlike the shop-scoped tasks, it sends no shop id. Instead it
 * passes the page number, keyword, sort field and enabled-only flag held in its fields to
 * getFestivalList, then unwraps the reply and feeds the ListCallback.
 */
package presenter2;

import com.torroren.business.bean.FestivalListWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import campaign.CampaignService;
import app.util.ApiClient;

import io.reactivex.disposables.Disposable;

public class FestivalTask extends BaseListPresenter<FestivalApi.FestivalResult, FestivalListWrapper> implements FestivalApi.FestivalCallback{

    /**
     * These fields are public and mutable, so changing the page or filters before the next load
     * changes what that load requests.
     */
    public int pageNum;
    public String keyword;
    public String sortField;
    public boolean onlyEnabled;

    public FestivalTask(int pageNum, String keyword, String sortField, boolean onlyEnabled) {
        this.pageNum = pageNum;
        this.keyword = keyword;
        this.sortField = sortField;
        this.onlyEnabled = onlyEnabled;
    }

    @Override
    public void load(BaseListPresenter<FestivalApi.FestivalResult, FestivalListWrapper>.ListCallback c) {
        CampaignService api = ApiClient.createService(CampaignService.class);
        Disposable d = api.getFestivalList(pageNum, keyword, sortField, onlyEnabled).compose(new ResponseTransformer<>()).subscribeWith(c);
        addDisposable(d);
    }
}
