/*
 * Shows one deduction record: its date, its deduction detail, and either a revoke button or a
 * status label. There are three states: revocable (blue revoke button), spendStatus 0 without
 * revoke permission (grey revoke button), and any other status (text label, no button). A tap on
 * the button either asks, through a toast, for records to be revoked from top to bottom, or opens
 * CardCutDetailActivity with detailType as "type" and spendId as "id".
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardCutList;
import com.torroren.business.vipmember.ui.CardCutDetailActivity;

import java.util.List;

import app.util.FormatUtils;
import app.util.ToastUtil;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardCutListHolder extends BaseViewHolder<CardCutList> {

    @BindView(R.id.item_card_recharge_list_date)
    public TextView tvDate;
    @BindView(R.id.item_card_recharge_list_content)
    public TextView tvCharge;
    @BindView(R.id.item_card_recharge_list_opt)
    public TextView tvOpt;
    @BindView(R.id.item_card_recharge_list_status)
    public TextView tvStatus;

    /**
     * Taken from the item view once and used later to start the detail screen.
     */
    public Context context;
    /**
     * Passed unchanged as the "type" extra of the detail screen.
     */
    public int detailType;

    public CardCutListHolder(View itemView, int detailType) {
        super(itemView);
        context = itemView.getContext();
        this.detailType = detailType;
    }

    @Override
    public void bindData(List<CardCutList> items, int position, BaseAdapter2<CardCutList> adapter) {
        tvDate.setText(FormatUtils.formatYyMMdd(item.spendTime));
        tvCharge.setText(FormatUtils.nullToEmpty(item.deductDetail));
        // isAllowRevoke is checked first, so a revocable record shows the blue button whatever its
        // spendStatus.
        if (item.isAllowRevoke) {// 允许撤销
            tvOpt.setVisibility(View.VISIBLE);
            tvOpt.setBackgroundResource(R.drawable.shape_round_stroke_green);
            tvOpt.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvOpt.setText("撤销");
            tvStatus.setVisibility(View.GONE);
        } else if (item.spendStatus == 0) {// 暂不可撤销，置灰显示
            tvOpt.setVisibility(View.VISIBLE);
            tvOpt.setText("撤销");
            tvOpt.setBackgroundResource(R.drawable.shape_round_stroke_gray);
            tvOpt.setTextColor(ResourceUtils.getColor(R.color.four_level));
            tvStatus.setVisibility(View.GONE);
        } else {
            tvOpt.setVisibility(View.GONE);
            tvStatus.setVisibility(View.VISIBLE);
            String status = item.spendStatus == 2 ? "原充值记录\n已退卡" : "已撤销";
            tvStatus.setText(status);
        }
        // The listener reads the field item when clicked, not when bound. Since tvOpt is hidden in
        // the status-label state, taps come only from the blue or grey button.
        tvOpt.setOnClickListener(v -> {
            // The grey state: for example isAllowRevoke false and spendStatus 0 shows only the
            // toast and opens nothing.
            if (!item.isAllowRevoke && item.spendStatus == 0) {
                ToastUtil.showText("请从上到下逐条撤销");
                return;
            }
            Intent intent = new Intent(context, CardCutDetailActivity.class);
            intent.putExtra("type", detailType);
            intent.putExtra("id", item.spendId);
            context.startActivity(intent);
        });
    }
}
