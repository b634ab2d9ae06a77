/*
 * Loads VipSourceList entries through SmsApi using two flags set at construction, and feeds the
 * transformed response to the list callback.
 */
package app.marketing;

import com.torroren.business.bean.VipSourceList;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import sms.SmsApi;

public class VipSourceTask extends BaseListPresenter<VipSourceApi.VipSourceItemCallback, VipSourceList> implements VipSourceApi.VipSourceCallback {

    /**
     * Both flags are public and are read only when load runs, so changing them before the next
     * load changes that request.
     */
    public boolean includeRemoved;
    public boolean onlyActive;

    public VipSourceTask(boolean includeRemoved, boolean onlyActive) {
        this.includeRemoved = includeRemoved;
        this.onlyActive = onlyActive;
    }

    @Override
    public void load(ListCallback callback) {
        io.reactivex.disposables.Disposable disposable = ApiClient.createService(SmsApi.class)
                .getVipSources(includeRemoved, onlyActive)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);

        addDisposable(disposable);
    }

}
