package reward.api;

import com.torroren.business.bean.RewardSetWrapper;

import app.adapter.ViewContract;

/**
 * View contracts for reward settings: a LoadMoreView of RewardSetWrapper and a RefreshView typed
 * by it.
 */
public interface RewardSetApi {

    interface RewardSetRequest extends ViewContract.LoadMoreView<RewardSetWrapper> {
    }

    interface RewardSetPageRequest extends ViewContract.RefreshView<RewardSetRequest> {
    }

}
