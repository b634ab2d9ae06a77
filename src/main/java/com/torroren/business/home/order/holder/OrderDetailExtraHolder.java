/*
 * Renders the extra section under an order's detail and routes taps on it to other screens.
 * bindData reads the order from the holder's extra when it is an OrderWrapper. It fills in the
 * remark, the paid amount and the health log, and toggles which rows are visible. init registers
 * the holder as click listener on four rows, and onClick opens the remark editor, the order log
 * list, the payment details or the nursing log editor. onClick takes the order from the hosting
 * OrderActivity rather than from extra, and taps do nothing when the context is not an
 * OrderActivity.
 */
package com.torroren.business.home.order.holder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.OrderWrapper;
import com.torroren.business.home.order.ui.EditOrderRemarkActivity;
import com.torroren.business.home.order.ui.OrderActivity;
import com.torroren.business.home.order.ui.OrderLogListActivity;
import com.torroren.business.home.order.ui.OrderPayInfoActivity;
import com.torroren.business.vipmember.ui.EditNurseLogActivity;

import java.util.List;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class OrderDetailExtraHolder extends BaseViewHolder implements View.OnClickListener {

    @BindView(R.id.item_order_detail_extra_rl_remark)
    public RelativeLayout sivRemark;
    @BindView(R.id.item_order_detail_extra_rl_log)
    public RelativeLayout sivLog;
    @BindView(R.id.item_order_detail_extra_tv_remark_prompt)
    public TextView tvRemarkPrompt;
    @BindView(R.id.item_order_detail_extra_ll_pay)
    public LinearLayout llPay;
    @BindView(R.id.item_order_detail_extra_tv_pay_prompt)
    public TextView tvPayPrompt;
    @BindView(R.id.item_order_detail_extra_ll_health_log)
    public LinearLayout rlLog;
    @BindView(R.id.item_order_detail_extra_tv_health_log)
    public TextView tvLog;
    @BindView(R.id.item_order_detail_extra_tv_pay_text)
    public TextView tvPayText;

    public OrderDetailExtraHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // sivLog and rlLog are distinct rows: sivLog is the order log entry, and rlLog is the
        // health log entry bound to ll_health_log.
        sivLog.setOnClickListener(this);
        llPay.setOnClickListener(this);
        sivRemark.setOnClickListener(this);
        rlLog.setOnClickListener(this);
    }

    @Override
    public void bindData(List list, int position, BaseAdapter2 listener) {
        // The pay row is hidden first so a reused holder does not keep it shown for an order whose
        // status is neither PAID nor PART_PAID.
        llPay.setVisibility(View.GONE);
        if (extra instanceof OrderWrapper) {
            tvRemarkPrompt.setText(((OrderWrapper) extra).orderInfo.memo);
            if ("PAID".equals(((OrderWrapper) extra).orderInfo.payStatus)) {
                llPay.setVisibility(View.VISIBLE);
                tvPayText.setText("已收金额：");
                tvPayPrompt.setText("\uffe5" + ((OrderWrapper) extra).orderInfo.voucherAmt);
            } else if ("PART_PAID".equals(((OrderWrapper) extra).orderInfo.payStatus)) {
                llPay.setVisibility(View.VISIBLE);
                tvPayText.setText("已收金额：");
                tvPayPrompt.setText("\uffe5" + ((OrderWrapper) extra).orderInfo.voucherAmt);
            }
            // The health log row appears only when the order has a member and at least one
            // service; a null serviceList hides it.
            rlLog.setVisibility(((OrderWrapper) extra).orderInfo.memberInfo != null
                    && ((OrderWrapper) extra).orderInfo.serviceList != null && ((OrderWrapper) extra).orderInfo.serviceList.size() > 0 ? View.VISIBLE : View.GONE);
            tvLog.setText(((OrderWrapper) extra).orderInfo.logContent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_order_detail_extra_rl_remark:
                if (itemView.getContext() instanceof OrderActivity) {
                    Intent intent = new Intent(itemView.getContext(), EditOrderRemarkActivity.class);
                    intent.putExtra("order_id", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.orderId);
                    intent.putExtra("orderRemark", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.memo);
                    ((OrderActivity) itemView.getContext()).startActivityForResult(intent, OrderActivity.REQUEST_CODE_REMARK);
                }
                break;
            case R.id.item_order_detail_extra_rl_log:
                if (itemView.getContext() instanceof OrderActivity) {
                    Intent intent = new Intent(itemView.getContext(), OrderLogListActivity.class);
                    intent.putExtra("order_id", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.orderId);
                    itemView.getContext().startActivity(intent);
                }
                break;
            case R.id.item_order_detail_extra_ll_pay:
                if (itemView.getContext() instanceof OrderActivity) {
                    // Payment details are opened through OrderPayInfoActivity.start, with only the
                    // order id passed.
                    OrderPayInfoActivity.start(itemView.getContext(),
                            ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.orderId);
                }
                break;
            case R.id.item_order_detail_extra_ll_health_log:
                if (itemView.getContext() instanceof OrderActivity) {
                    // bindData shows this row only when memberInfo was non-null, and the member_id
                    // extra below reads from memberInfo.
                    Intent intent = new Intent(itemView.getContext(), EditNurseLogActivity.class);
                    intent.putExtra("data", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.contentList);
                    intent.putExtra("order_id", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.orderId);
                    intent.putExtra("member_id", ((OrderActivity) itemView.getContext()).getOrderWrapper().orderInfo.memberInfo.memberId);
                    itemView.getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}
