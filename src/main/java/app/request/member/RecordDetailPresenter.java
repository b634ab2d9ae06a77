/*
 * Fetches the detail of one account record using the three identifiers fixed at construction, and
 * runs the response through ResponseTransformer into the ListCallback that load receives.
 */
package app.request.member;

import com.torroren.business.bean.RecordDetailWrapper;

import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;
import app.vipmember.VipMemberApi;
import io.reactivex.disposables.Disposable;

/**
 * Loads one member account record (recharge, deduction, delay or their reversals) by record id and
 * its operation type and sub type.
 */
public class RecordDetailPresenter extends BaseListPresenter<RecordDetailContract.RecordDetailView, RecordDetailWrapper>
        implements RecordDetailContract.RecordDetailPresenter {

    /**
     * These fields are public and not final, so the values sent are whatever they hold when load
     * runs. Each load issues a fresh request.
     */
    public String recordId;
    public String optType;
    public String optSubType;

    public RecordDetailPresenter(String recordId, String optType, String optSubType) {
        this.recordId = recordId;
        this.optType = optType;
        this.optSubType = optSubType;
    }

    @Override
    public void load(ListCallback callback) {
        // A new service proxy is created on every load, through ApiClient.createService.
        VipMemberApi memberApi = ApiClient.createService(VipMemberApi.class);
        Disposable disposable = memberApi.getAccountRecordDetail(recordId, optType, optSubType)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback);
        // The subscription is handed to addDisposable rather than dropped.
        addDisposable(disposable);
    }

}
