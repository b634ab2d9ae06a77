/*
 * Shows RewardCollect items as rows: BaseAdapter2 keeps the list and asks createHolder for each
 * row's holder, built from item_reward_collect.
 */
package manager.reward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RewardCollect;
import com.torroren.business.manager.reward.holder.RewardCollectHolder;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 打赏归类列表
 */
public class RewardCollectAdapter extends BaseAdapter2<RewardCollect> {

    public RewardCollectAdapter(List<RewardCollect> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<RewardCollect> createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder; attachToRoot false leaves adding the row to the
        // container, while parent still supplies layout params.
        return new RewardCollectHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_collect, parent, false));
    }

}
