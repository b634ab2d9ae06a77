/*
 * Shows RewardAmount items as rows: BaseAdapter2 keeps the list and asks createHolder for each
 * row's holder, built from item_reward_amount.
 */
package manager.reward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RewardAmount;
import com.torroren.business.manager.reward.holder.RewardAmountHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 打赏金额列表
 */
public class RewardAmountAdapter extends BaseAdapter2<RewardAmount> {

    public RewardAmountAdapter(List<RewardAmount> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<RewardAmount> createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; attachToRoot false leaves adding the row to the
        // container, while parent still supplies layout params.
        return new RewardAmountHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_amount, parent, false));
    }

}
