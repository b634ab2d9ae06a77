/*
 * Fills one row of the full transaction record list from the inherited item, in the same way as
 * CustomerRecordHolder but with its own view ids, no view-all link and no stored context. Date,
 * source label and amount are always set, while the refund line and go-to arrow depend on the
 * record.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CustomerRecord;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class CustomerRecordMoreHolder extends BaseViewHolder<CustomerRecord> {

    @BindView(R.id.item_customer_record_more_date)
    public TextView tvDate;
    @BindView(R.id.item_customer_record_more_type)
    public TextView tvType;
    @BindView(R.id.item_customer_record_more_amount)
    public TextView tvAmount;
    @BindView(R.id.item_customer_record_more_back)
    public TextView tvBack;
    @BindView(R.id.item_customer_record_more_go_to)
    public ImageView ivGoTo;

    public CustomerRecordMoreHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CustomerRecord> items, int position, BaseAdapter2<CustomerRecord> adapter) {
        tvDate.setText(FormatUtils.formatYyMMdd(item.orderTime));
        tvType.setText(FormatUtils.nullToEmpty(item.sourceStr));
        tvAmount.setText("交易￥" + FormatUtils.trimTrailingZero(item.price));
        // The refund line shows only when refundAmt parses above zero and is printed as given.
        // Otherwise it is set to GONE, so a recycled row loses an old refund.
        if (FormatUtils.parseDoubleOrZero(item.refundAmt) > 0) {//退款
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("已退款：￥" + FormatUtils.nullToEmpty(item.refundAmt));
        } else {
            tvBack.setVisibility(View.GONE);
        }

        // INVISIBLE, not GONE, keeps the arrow's space. The arrow shows for a valid pay channel
        // with an orderId other than "0".
        if (FormatUtils.isValidPayChannel(FormatUtils.nullToEmpty(item.source)) && !"0".equals(item.orderId)) {
            ivGoTo.setVisibility(View.VISIBLE);
        } else {
            ivGoTo.setVisibility(View.INVISIBLE);
        }

    }

}
