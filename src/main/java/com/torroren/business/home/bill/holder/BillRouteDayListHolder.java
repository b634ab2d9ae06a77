/*
 * Fills one transaction row from a BillList item using its own view ids, with the same rules as
 * the other day rows. It sets a type label, a description shaped by itemType and num, the
 * formatted creation time, and an amount whose sign and color follow tradeType. The row's divider
 * is hidden on the final position.
 */
package com.torroren.business.home.bill.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BillList;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 类描述：分单账单（路由单）
 */

public class BillRouteDayListHolder extends BaseViewHolder<BillList> {

    @BindView(R.id.item_bill_route_day_list_type)
    public CustomTextView tvType;
    @BindView(R.id.item_bill_route_day_list_name)
    public TextView tvName;
    @BindView(R.id.item_bill_route_day_list_time)
    public TextView tvTime;
    @BindView(R.id.item_bill_route_day_list_amount)
    public TextView tvAmount;
    @BindView(R.id.item_bill_route_day_list_line)
    public View line;

    public BillRouteDayListHolder(View view) {
        super(view);
    }

    @Override
    public void bindData(List<BillList> list, int position, BaseAdapter2<BillList> adapter) {
        // Made visible again first, because a previous DISCOUNT_PAY item may have hidden it in
        // this reused holder.
        tvName.setVisibility(View.VISIBLE);
        tvType.setFormattedText(item.tradeTypeName);
        String nameStr = FormatUtils.ellipsizeFifteen(item.tradeContent);
        // A null itemType becomes empty so the String switch cannot throw, and it falls through to
        // the default case.
        String typeStr = FormatUtils.nullToEmpty(item.itemType);
        switch (typeStr) {
            case "DISCOUNT_PAY":
                tvName.setVisibility(View.GONE);
                break;
            case "RESERVE":
                // With num 2 and techTitle "T", the text gains "等2个T"; with num 1 it gains just
                // "T".
                if (item.num > 1) {
                    nameStr += "等" + item.num + "个" + FormatUtils.nullToEmpty(item.techTitle);
                } else {
                    nameStr += FormatUtils.nullToEmpty(item.techTitle);
                }
                break;
            case "MALLGOODS":
                if (item.num > 1) {
                    nameStr += "等" + item.num + "个产品";
                } else {
                    nameStr += "产品";
                }
                break;
            default:
                // Only a positive num adds a suffix: num 5 appends "x5", while 0 or a negative
                // value leaves the name unchanged.
                if (item.num > 0) {
                    nameStr += "x" + item.num;
                }
                break;
        }
        tvName.setText(nameStr);
        tvTime.setText(FormatUtils.formatTime(item.createTime));
        String symbol;
        // Only an exact "INCOME" match counts as incoming (blue, plus sign); every other value,
        // null included, is treated as outgoing.
        if ("INCOME".equals(item.tradeType)) {
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.blue));
            symbol = "+";
        } else {
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.red_price));
            symbol = "-";
        }
        tvAmount.setText(symbol + "￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
        // Checked against the inherited items size, not the list argument; a list of 3 hides the
        // divider at position 2.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
    }

}
