/*
 * Shows one recharge record with its date, its description, and either a revoke button or a status
 * label. A record that allows revoking gets an active button. A record with chargeStatus 0 that
 * does not allow revoking gets a grey button. Any other record hides the button and shows why it
 * cannot be revoked. Tapping the active button opens CardRechargeDetailActivity with the charge
 * id, while tapping the grey one only shows a toast.
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardRechargeList;
import com.torroren.business.vipmember.ui.CardRechargeDetailActivity;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.List;

/**
 * @category 充值记录
 */
public class CardRechargeListHolder extends BaseViewHolder<CardRechargeList> {

    /**
     * Intent extra key under which the tapped record's chargeId is passed to the detail screen.
     */
    public static final String EXTRA_CHARGE_ID = "charge_id";

    @BindView(R.id.item_card_recharge_list_date)
    public TextView tvDate;
    @BindView(R.id.item_card_recharge_list_content)
    public TextView tvContent;
    @BindView(R.id.item_card_recharge_list_opt)
    public TextView tvOpt;
    @BindView(R.id.item_card_recharge_list_status)
    public TextView tvStatus;

    public Context context;

    public CardRechargeListHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    @Override
    public void bindData(List<CardRechargeList> datas, final int position, BaseAdapter2<CardRechargeList> adapter) {
        tvDate.setText(FormatUtils.formatYyMMdd(item.chargeTime));
        tvContent.setText(FormatUtils.nullToEmpty(item.chargeDetail));
        if (item.isAllowRevoke) {
            tvOpt.setVisibility(View.VISIBLE);
            tvOpt.setBackgroundResource(R.drawable.shape_round_stroke_green);
            tvOpt.setTextColor(ResourceUtils.getColor(R.color.blue));
            tvOpt.setText("撤销");
            tvStatus.setVisibility(View.GONE);
        } else {
            int status = item.chargeStatus;
            if (status == 0) {
                tvOpt.setVisibility(View.VISIBLE);
                tvOpt.setText("撤销");
                tvOpt.setBackgroundResource(R.drawable.shape_round_stroke_gray);
                tvOpt.setTextColor(ResourceUtils.getColor(R.color.four_level));
                tvStatus.setVisibility(View.GONE);
            } else {
                tvOpt.setVisibility(View.GONE);
                tvStatus.setVisibility(View.VISIBLE);
                // Status 2 reads consumed, status 3 reads used up, and any other value reads
                // revoked. A shareStatus of 1 then overrides all three with the shared message.
                String text = status == 2 ? "已消费\n无法撤销"
                        : status == 3 ? "已用完" : "已撤销";
                text = item.shareStatus == 1 ? "已分享\n无法撤销" : text;
                tvStatus.setText(text);
            }
        }
        // The listener reads item at tap time rather than bind time. In the status-label branch
        // the button is gone, so only the first two branches can reach this code.
        tvOpt.setOnClickListener(view -> {
            int status = item.chargeStatus;
            if (!item.isAllowRevoke
                    && status == 0) {
                ToastUtil.showText("请从上到下逐条撤销");
                return;
            }
            Intent intent = new Intent(context, CardRechargeDetailActivity.class);
            intent.putExtra(EXTRA_CHARGE_ID, item.chargeId);
            context.startActivity(intent);
        });
    }
}
