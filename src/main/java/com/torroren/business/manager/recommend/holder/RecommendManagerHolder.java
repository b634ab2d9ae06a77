/*
 * Renders one row of the recommendation-reward list. ButterKnife fills the two TextViews, and
 * bindData then writes the item's name, or empty text when the name is null, and its reward after
 * a fullwidth yen sign.
 */
package com.torroren.business.manager.recommend.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RecommendManager;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class RecommendManagerHolder extends BaseViewHolder<RecommendManager> {

    @BindView(R.id.item_recommend_manager_name)
    public TextView tvName;

    @BindView(R.id.item_recommend_manager_reward)
    public TextView tvReward;

    public RecommendManagerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RecommendManager> list, int position, BaseAdapter2<RecommendManager> adapter) {
        // The list, position and adapter arguments are not used. Both texts come from the
        // inherited item field.
        tvName.setText(FormatUtils.nullToEmpty(item.recRewardName));
        // trimTrailingZero formats the reward before the currency sign is prepended.
        tvReward.setText(String.format("\uffe5%s", FormatUtils.trimTrailingZero(item.recReward)));
    }
}
