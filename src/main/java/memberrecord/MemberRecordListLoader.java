/*
 * Fetches member records page by page from MemberRecordApi, filtered by the three public fields.
 * In this class only loadPage sends requests. changeFilter rewrites the shared fields and shows
 * loading before it calls loadPage, so every later page request uses the new filter.
 */
package memberrecord;

import com.torroren.business.bean.BaseResult;
import com.torroren.business.bean.DataPager;
import com.torroren.business.bean.MemberRecord;
import com.torroren.business.frame.LoadActivity;

import app.memberrecord.MemberRecordApi;
import app.util.ApiClient;

import app.adapter.BasePagedPresenter;
import app.adapter.ResponseTransformer;

public class MemberRecordListLoader extends BasePagedPresenter<MemberRecordContract.MemberRecordView, MemberRecord> implements MemberRecordContract.MemberRecordPresenter {

    /**
     * Current filters, passed unchanged into every page request; they must be non-null before
     * changeFilter runs.
     */
    public String keyword;
    public String cardNo;
    public String mobile;

    public MemberRecordListLoader(String keyword, String cardNo, String mobile) {
        this.keyword = keyword;
        this.cardNo = cardNo;
        this.mobile = mobile;
    }

    @Override
    public void loadPage(int pageNo, int pageSize, PageRequest callback) {
        addDisposable(ApiClient.createService(MemberRecordApi.class)
                .getMemberRecordPage(keyword, cardNo, mobile, pageNo, pageSize).compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }

    /**
     * A call whose three values all equal the stored ones returns at once without a request;
     * equals is called on each stored field.
     */
    @Override
    public void changeFilter(String keyword, String cardNo, String mobile) {
        // 筛选条件相同不发请求
        if (this.keyword.equals(keyword) && this.cardNo.equals(cardNo) && this.mobile.equals(mobile)) {
            return;
        }

        // With no view attached nothing changes, so the old filter stays and a later call with
        // these values still counts as new.
        if (view == null) return;

        // 更改筛选条件，加载第一页
        this.keyword = keyword;
        this.cardNo = cardNo;
        this.mobile = mobile;

        view.showLoading();// 显示进度中状态
        // The cast requires the view to be a LoadActivity. The load-more spinner is shown only
        // when its state is not STATE_CONTENT.
        if (LoadActivity.STATE_CONTENT != ((LoadActivity) view).getState()) {
            view.showLoading();
        }

        // Reloads from page 1 with the inherited pageSize; the new keyword is also handed to the
        // request object.
        PageRequest r = new PageRequest(false, false, true, keyword);
        loadPage(1, pageSize, r);
    }
}
