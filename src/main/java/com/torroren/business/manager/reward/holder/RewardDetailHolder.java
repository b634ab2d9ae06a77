/*
 * Renders one entry of a reward detail list that mixes day summaries and single rewards. Items
 * whose itemType is "DAY" show the date, count and amount header; any other type shows who gave
 * the reward, its time and its amount. The divider under a single reward depends on the type of
 * the next item in the same list.
 */
package com.torroren.business.manager.reward.holder;

import android.view.View;
import android.widget.TextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.RewardDetail;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.FormatUtils;

public class RewardDetailHolder extends BaseViewHolder<RewardDetail> {

    @BindView(R.id.item_reward_detail_host)
    public AutoLinearLayout llHost;

    @BindView(R.id.item_reward_detail_date)
    public TextView tvDate;

    @BindView(R.id.item_reward_detail_count)
    public TextView tvCount;

    @BindView(R.id.item_reward_detail_amount)
    public TextView tvAmount;

    @BindView(R.id.item_reward_detail_inner_host)
    public AutoRelativeLayout rlInnerHost;

    @BindView(R.id.item_reward_detail_inner_customer)
    public TextView tvInnerCustomer;

    @BindView(R.id.item_reward_detail_inner_time)
    public TextView tvInnerTime;

    @BindView(R.id.item_reward_detail_inner_amount)
    public TextView tvInnerAmount;

    @BindView(R.id.item_reward_detail_bottom_line)
    public View bottomLine;

    public RewardDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<RewardDetail> items, int position, BaseAdapter2<RewardDetail> adapter) {
        String type = FormatUtils.nullToEmpty(item.itemType);
        // A null itemType becomes empty and so is drawn as a single reward.
        if ("DAY".equals(type)) {
            llHost.setVisibility(View.VISIBLE);
            rlInnerHost.setVisibility(View.GONE);
            // createTime must be a numeric string, because Long.valueOf throws
            // NumberFormatException for anything else, including null.
            tvDate.setText(FormatUtils.formatDate(Long.valueOf(item.createTime)));
            tvCount.setText(FormatUtils.nullToEmpty(item.rewardCount));
            tvAmount.setText(FormatUtils.nullToEmpty(item.rewardAmt));
        } else {
            llHost.setVisibility(View.GONE);
            rlInnerHost.setVisibility(View.VISIBLE);
            tvInnerCustomer.setText("来自 " + FormatUtils.nullToEmpty(item.nickName) + "("
                    + FormatUtils.nullToEmpty(item.contactPhone) + ") 打赏");
            tvInnerTime.setText(FormatUtils.formatTime(Long.valueOf(item.createTime)));
            tvInnerAmount.setText("￥" + FormatUtils.trimTrailingZero(item.rewardAmt));
            // The divider shows only when the next item is an "ORDER" entry. The last reward
            // before a day header, or at the end of the list, therefore has no divider.
            if (position + 1 < items.size()) {
                if ("ORDER".equals(items.get(position + 1).itemType)) {
                    bottomLine.setVisibility(View.VISIBLE);
                } else {
                    bottomLine.setVisibility(View.GONE);
                }
            } else {
                bottomLine.setVisibility(View.GONE);
            }
        }
    }

}
