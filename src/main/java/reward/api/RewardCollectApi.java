package reward.api;

import com.torroren.business.bean.RewardCollectWrapper;

import app.adapter.ViewContract;

/**
 * View contracts for reward collect data: a LoadMoreView of RewardCollectWrapper and a RefreshView
 * typed by it.
 */
public interface RewardCollectApi {

    interface RewardCollectRequest extends ViewContract.LoadMoreView<RewardCollectWrapper> {
    }

    interface RewardCollectPageRequest extends ViewContract.RefreshView<RewardCollectRequest> {
    }

}
