package reward.api;

import com.torroren.business.bean.RewardSummery;

import app.adapter.ViewContract;

/**
 * View contract for a LoadMoreView of RewardSummery data.
 */
public interface RewardSummaryApi {

    interface RewardSummaryRequest extends ViewContract.LoadMoreView<RewardSummery> {
    }

}
