/*
 * Shows RewardDetail items through BaseListAdapter, which keeps the list and asks createItemHolder
 * for each item row, built from item_reward_detail.
 */
package manager.reward;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torroren.business.R;
import com.torroren.business.bean.RewardDetail;
import com.torroren.business.manager.reward.holder.RewardDetailHolder;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.sectionadapter.BaseListAdapter;

/**
 * 打赏详情列表
 */
public class RewardDetailAdapter extends BaseListAdapter<RewardDetail> {

    public RewardDetailAdapter(List<RewardDetail> data) {
        super(data);
    }

    @Override
    public BaseViewHolder<RewardDetail> createItemHolder(ViewGroup parent, int viewType) {
        // Every item view type gets the same holder; attachToRoot false leaves adding the row to
        // the container, while parent still supplies layout params.
        return new RewardDetailHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_detail, parent, false));
    }

}
