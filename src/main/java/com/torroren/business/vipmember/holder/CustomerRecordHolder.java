/*
 * Fills one row of a member's transaction record list from the inherited item: date, source label,
 * trade amount, an optional refund line and a go-to arrow. The context, threshold and member id
 * are set by the constructor and reused on every bind. The link that opens
 * CustomerRecordMoreActivity for this member appears only on the last row, and only when
 * moreThreshold exceeds 10.
 */
package com.torroren.business.vipmember.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CustomerRecord;
import com.torroren.business.vipmember.ui.CustomerRecordMoreActivity;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

public class CustomerRecordHolder extends BaseViewHolder<CustomerRecord> {

    public Context context;
    /**
     * Compared against 10 in bindData: a value of 12 shows the view-all link on the last row,
     * while 10 does not.
     */
    public int moreThreshold;
    public String memberId;

    @BindView(R.id.item_customer_record_date)
    public TextView tvDate;
    @BindView(R.id.item_customer_record_type)
    public TextView tvType;
    @BindView(R.id.item_customer_record_amount)
    public TextView tvAmount;
    @BindView(R.id.item_customer_record_back)
    public TextView tvBack;
    @BindView(R.id.item_record_go_to)
    public ImageView ivGoTo;
    //如果入参大于10，则显示查看全部
    @BindView(R.id.item_record_more)
    public TextView tvMore;

    public CustomerRecordHolder(View itemView, int moreThreshold, String memberId) {
        super(itemView);
        context = itemView.getContext();
        this.moreThreshold = moreThreshold;
        this.memberId = memberId;
    }

    @Override
    public void bindData(final List<CustomerRecord> items, int position, BaseAdapter2<CustomerRecord> adapter) {
        tvDate.setText(FormatUtils.formatYyMMdd(item.orderTime));
        tvType.setText(FormatUtils.nullToEmpty(item.sourceStr));
        tvAmount.setText("交易￥" + FormatUtils.trimTrailingZero(item.price));
        // The refund line appears only when refundAmt parses above zero, and it prints refundAmt
        // as given, while the price is trimmed.
        if (FormatUtils.parseDoubleOrZero(item.refundAmt) > 0) {//退款
            tvBack.setVisibility(View.VISIBLE);
            tvBack.setText("已退款：￥" + FormatUtils.nullToEmpty(item.refundAmt));
        } else {
            tvBack.setVisibility(View.GONE);
        }
        // The arrow shows when source passes isValidPayChannel and orderId is not "0", and a null
        // orderId also passes. INVISIBLE, unlike GONE, keeps the arrow's space.
        if (FormatUtils.isValidPayChannel(FormatUtils.nullToEmpty(item.source)) && !"0".equals(item.orderId)) {
            ivGoTo.setVisibility(View.VISIBLE);
        } else {
            ivGoTo.setVisibility(View.INVISIBLE);
        }
        if (moreThreshold > 10) {//大于10则显示查看全部
            // With 5 items only position 4 gets the link. Every other branch sets GONE, so a
            // recycled row does not keep a link from an earlier bind.
            if (position == items.size() - 1) {
                tvMore.setVisibility(View.VISIBLE);
                tvMore.setOnClickListener((view) -> {//跳转到全部记录页
                    Intent intent = new Intent(context, CustomerRecordMoreActivity.class);
                    intent.putExtra("member_id", memberId);
                    context.startActivity(intent);
                });
            } else {
                tvMore.setVisibility(View.GONE);
            }
        } else {
            tvMore.setVisibility(View.GONE);
        }
    }

}
