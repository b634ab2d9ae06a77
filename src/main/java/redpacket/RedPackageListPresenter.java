/*
 * Requests one page of red packets filtered by a keyword, both fixed at construction, and passes
 * the DataList result to the list callback.
 */
package redpacket;

import com.torroren.business.bean.DataList;
import com.torroren.business.bean.RedPackage;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.redpacket.RedPacketService;
import app.util.ApiClient;

public class RedPackageListPresenter extends BaseListPresenter<RedPackageListContract.RedPackageListCallback, DataList<RedPackage>> {

    /**
     * Sent with keyword on each load; because both fields are public and read at call time,
     * updating them before load picks a different page or filter.
     */
    public int pageNo;
    public String keyword;

    public RedPackageListPresenter(int pageNo, String keyword) {
        this.pageNo = pageNo;
        this.keyword = keyword;
    }

    @Override
    public void load(BaseListPresenter<RedPackageListContract.RedPackageListCallback, DataList<RedPackage>>.ListCallback callback) {
        //红包列表接口调用
        addDisposable(ApiClient.createService(RedPacketService.class)
                .getConflictActivities(pageNo,keyword)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
