/*
 * Shows one member of a distribution team in a list row: avatar, level tag, contact details,
 * source, binding expiry, total trade amount, order count and the earnings that member brought.
 * The teamType passed at construction chooses the earnings label. The current entry comes from
 * item, and the row count comes from items; neither is declared in this class.
 */
package com.torroren.business.manager.distribute.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.DistributionCustomer;

import java.util.List;

import app.util.FormatUtils;
import app.util.ImageLoader;
import app.util.PrefsUtil;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

/**
 * 分销团队列表项
 */
public class DistributionTeamHolder extends BaseViewHolder<DistributionCustomer> {

    @BindView(R.id.item_distribution_team_pic)
    public ImageView ivPic;

    @BindView(R.id.item_distribution_team_level)
    public TextView tvLevel;

    @BindView(R.id.item_distribution_team_name)
    public TextView tvName;

    @BindView(R.id.item_distribution_team_phone)
    public TextView tvPhone;

    @BindView(R.id.item_distribution_team_source)
    public TextView tvSource;

    @BindView(R.id.item_distribution_team_expire)
    public TextView tvExpire;

    @BindView(R.id.item_distribution_team_bind)
    public TextView tvBind;

    @BindView(R.id.item_distribution_team_total)
    public TextView tvTotal;

    @BindView(R.id.item_distribution_team_count)
    public TextView tvCount;

    @BindView(R.id.item_distribution_team_amount_title)
    public TextView tvAmountTitle;

    @BindView(R.id.item_distribution_team_amount)
    public TextView tvAmount;

    @BindView(R.id.item_distribution_team_space)
    public View space;

    public int teamType;   // 0 时收益标题使用技师称谓，否则为推广员

    public DistributionTeamHolder(View itemView, int teamType) {
        super(itemView);
        this.teamType = teamType;
    }

    @Override
    public void bindData(List<DistributionCustomer> mList, int position, BaseAdapter2<DistributionCustomer> mAdapter) {
        ImageLoader.loadHeadImage(item.userAvatar, ivPic);
        tvLevel.setText(FormatUtils.nullToEmpty(item.levelIdName));
        // A middleId that parses above zero gives the level tag the orange colour and
        // shape_round_orange1. Zero or anything else gives the red-orange colour and
        // shape_round_orange.
        if (FormatUtils.parseIntOrZero(item.middleId) > 0) {
            tvLevel.setTextColor(Color.parseColor("#FD8500"));
            tvLevel.setBackgroundResource(R.drawable.shape_round_orange1);
        } else {
            tvLevel.setTextColor(Color.parseColor("#FF4E33"));
            tvLevel.setBackgroundResource(R.drawable.shape_round_orange);
        }
        tvName.setText(FormatUtils.nullToEmpty(item.userName));
        tvPhone.setText(FormatUtils.nullToEmpty(item.userPhone));
        tvSource.setText("来源：" + FormatUtils.nullToEmpty(item.bindTypeName));
        // With days remaining the text reads, for example, "有效期剩余：7天". At zero or fewer days it
        // shows the expiry date followed by "解绑".
        tvExpire.setText(item.expireDay > 0 ? "有效期剩余：" + item.expireDay + "天" : FormatUtils.formatDate(item.expireTime) + "解绑");
        tvBind.setText("绑定时间：" + FormatUtils.formatDateTimeMinute(item.bindTime));
        tvTotal.setText("￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
        tvCount.setText(FormatUtils.nullToEmpty(item.orderNum));
        // For teamType 0 the label includes the technician title stored in preferences; any other
        // value uses the fixed promoter label.
        tvAmountTitle.setText(teamType == 0 ? "为" + PrefsUtil.getTechTitle() + "带来收益" : "为推广员带来收益");
        tvAmount.setText("￥" + FormatUtils.trimTrailingZero(item.distributionAmt));
        // The spacer is hidden only on the last row, counted from items rather than the mList
        // parameter. With 5 entries, position 4 hides it.
        space.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }
}
