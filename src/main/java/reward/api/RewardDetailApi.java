package reward.api;

import com.torroren.business.bean.RewardDetail;

import app.adapter.BaseDataContract;

/**
 * Page view contract whose loaded pages carry RewardDetail data.
 */
public interface RewardDetailApi {

    interface RewardDetailPageRequest extends BaseDataContract.PageView<RewardDetail> {
    }

}
