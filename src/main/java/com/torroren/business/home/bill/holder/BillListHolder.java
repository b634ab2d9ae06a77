/*
 * Renders one entry of a bill list that mixes two row shapes in one layout. Items whose itemType
 * is "DAY" show the date header (date, day total, transaction counts and an arrow); all other
 * items show a single transaction row. Only one of the two host layouts is visible at a time, and
 * each bind switches between them. viewType is fixed at construction and selects the wording of
 * the day's count line.
 */
package com.torroren.business.home.bill.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.BillList;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 类描述：账单
 */

public class BillListHolder extends BaseViewHolder<BillList> {

    /**
     * 0 selects collection wording that also counts refunds; any other value selects settlement
     * wording.
     */
    public int viewType;

    @BindView(R.id.item_bill_list_date)
    public CustomTextView tvDate;
    @BindView(R.id.item_bill_list_total)
    public TextView tvTotal;
    @BindView(R.id.item_bill_list_count)
    public TextView tvCount;
    @BindView(R.id.item_bill_list_right)
    public ImageView ivRight;
    @BindView(R.id.item_bill_list_date_host)
    public AutoLinearLayout llDateHost;

    @BindView(R.id.item_bill_list_inner_type)
    public CustomTextView tvType;
    @BindView(R.id.item_bill_list_inner_name)
    public TextView tvName;
    @BindView(R.id.item_bill_list_inner_time)
    public TextView tvTime;
    @BindView(R.id.item_bill_list_inner_amount)
    public TextView tvAmount;
    @BindView(R.id.item_bill_list_inner_host)
    public AutoRelativeLayout rlInnerHost;

    public BillListHolder(View view, int viewType) {
        super(view);
        this.viewType = viewType;
    }

    @Override
    public void bindData(List<BillList> list, int position, BaseAdapter2<BillList> adapter) {
        if ("DAY".equals(item.itemType)) {
            llDateHost.setVisibility(View.VISIBLE);
            rlInnerHost.setVisibility(View.GONE);
            // 日期
            tvDate.setFormattedText(item.date);
            // 金额
            tvTotal.setText(FormatUtils.trimTrailingZero(item.tradeAmt));
            // 笔数
            String countStr = "收款 " + item.incomeNum + " 笔";
            // E.g. with incomeNum 3 and refundNum 1, viewType 0 gives "收款 3 笔，退款 1 笔", while other
            // view types replace it with "结算 3 笔".
            if (viewType == 0) {
                countStr += "，退款 " + item.refundNum + " 笔";
            } else {
                countStr = "结算 " + item.incomeNum + " 笔";
            }
            // Overrides either wording only when both counts are zero; in settlement mode,
            // incomeNum 0 with refundNum 2 still shows "结算 0 笔".
            if (item.incomeNum == 0 && item.refundNum == 0) {
                if (viewType == 0) {
                    countStr = "当日无交易";
                } else {
                    countStr = "当日无结算";
                }
            }
            tvCount.setText(countStr);
            // The arrow is hidden when the day's amount parses to zero.
            ivRight.setVisibility(FormatUtils.parseDoubleOrZero(item.tradeAmt) == 0 ? View.GONE : View.VISIBLE);
        } else {
            llDateHost.setVisibility(View.GONE);
            rlInnerHost.setVisibility(View.VISIBLE);
            // Reset on every bind because DISCOUNT_PAY rows hide the name and this holder may be
            // reused.
            tvName.setVisibility(View.VISIBLE);
            tvType.setFormattedText(item.tradeTypeName);
            String nameStr = FormatUtils.ellipsizeFifteen(item.tradeContent);
            // Avoids a NullPointerException from switching on a null itemType; "DAY" items never
            // get here because they took the first branch.
            String typeStr = FormatUtils.nullToEmpty(item.itemType);
            switch (typeStr) {
                case "DISCOUNT_PAY":
                    tvName.setVisibility(View.GONE);
                    break;
                case "RESERVE":
                    // E.g. num 3 appends "等3个" plus techTitle; a num of 1 or less appends only
                    // techTitle.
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
                    if (item.num > 0) {
                        nameStr += "x" + item.num;
                    }
                    break;
            }
            tvName.setText(nameStr);
            tvTime.setText(FormatUtils.formatTime(item.createTime));
            String symbol;
            // Any tradeType that is not "INCOME", including null, is shown in red with a minus
            // sign.
            if ("INCOME".equals(item.tradeType)) {
                tvAmount.setTextColor(ResourceUtils.getColor(R.color.blue));
                symbol = "+";
            } else {
                tvAmount.setTextColor(ResourceUtils.getColor(R.color.red_price));
                symbol = "-";
            }
            tvAmount.setText(symbol + "￥" + FormatUtils.trimTrailingZero(item.tradeAmt));
        }
    }
}
