/*
 * Loads the detail of one activity card for the card id and type given at construction. It passes
 * the result to the list callback that BaseListPresenter supplies, and it also implements the
 * detail view contract itself.
 */
package card2;

import com.torroren.business.bean.ActivityCardDetail;

import app.activitycard2.ActivityCardService;
import app.adapter.BaseListPresenter;
import app.adapter.ResponseTransformer;
import app.util.ApiClient;

/**
 * 会员卡详情 Presenter层
 */

public class ActivityCardDetailPresenter extends BaseListPresenter<ActivityCardDetailContract.ActivityCardDetailCallback, ActivityCardDetail> implements ActivityCardDetailContract.ActivityCardDetailView {

    public String cardId;
    public String cardType;

    public ActivityCardDetailPresenter(String cardId, String cardType) {
        this.cardId = cardId;
        this.cardType = cardType;
    }

    @Override
    public void load(BaseListPresenter<ActivityCardDetailContract.ActivityCardDetailCallback, ActivityCardDetail>.ListCallback callback) {
        // Both fields are read when load runs, so a change to the public cardId or cardType
        // applies to the next load; subscribeWith returns the callback itself, which is what
        // addDisposable receives.
        addDisposable(ApiClient.createService(ActivityCardService.class)
                .getDetail(cardId, cardType)
                .compose(new ResponseTransformer<>())
                .subscribeWith(callback));
    }
}
