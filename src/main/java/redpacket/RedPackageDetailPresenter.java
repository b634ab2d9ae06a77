/*
 * Loads one red packet's details for the id given at construction and hands the result to the list
 * callback, while also implementing the detail view contract.
 */
package redpacket;

import com.torroren.business.bean.RedPackageDetail;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.redpacket.RedPacketService;
import app.util.ApiClient;

public class RedPackageDetailPresenter extends BaseListPresenter<RedPackageDetailContract.RedPackageDetailCallback, RedPackageDetail> implements RedPackageDetailContract.RedPackageDetailView {

    public String packageId;

    public RedPackageDetailPresenter(String packageId) {
        this.packageId = packageId;
    }

    @Override
    public void load(BaseListPresenter<RedPackageDetailContract.RedPackageDetailCallback, RedPackageDetail>.ListCallback callback) {
        // packageId is read each time load runs, so setting the public field changes the next
        // request; the subscribed callback is what addDisposable receives.
        addDisposable(ApiClient.createService(RedPacketService.class)
                .getRedPacketActivity(packageId)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
