/*
 * Shows one voucher code row of a market order, taking its number, status label, colours and time
 * from a WriteOff item. bindData first hides the optional views, then switches on voucherStatus to
 * restyle the number and status and reveal only what that status needs. Refund states show the
 * refund time; the settled state shows the settle time and, unless sourceType is "SHOP", whether
 * this shop or another one settled it. The code text and the divider are set afterwards for every
 * status.
 */
package com.torroren.business.home.market.holder;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.WriteOff;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MarketOrderCodeHolder extends BaseViewHolder<WriteOff> {

    @BindView(R.id.item_market_order_code_no)
    public TextView tvNo;                      // 号码
    @BindView(R.id.item_market_order_code_view)
    public AutoLinearLayout llView;
    @BindView(R.id.item_market_order_code_other)
    public TextView tvOther;                   // 核销门店
    @BindView(R.id.item_market_order_code_status)
    public TextView tvStatus;                  // 状态
    @BindView(R.id.item_market_order_code_time)
    public TextView tvTime;                    // 时间
    @BindView(R.id.item_market_order_code_line)
    public View line;                          // 分割线
    /**
     * Fixed at construction; only the value "SHOP" changes the output, by keeping the
     * settling-shop label hidden.
     */
    public String sourceType;                  // 来源类型

    public MarketOrderCodeHolder(View root, String sourceType) {
        super(root);
        this.sourceType = sourceType;
    }

    @Override
    public void bindData(List<WriteOff> datas, int position, BaseAdapter2<WriteOff> adapter) {

        // nullToEmpty keeps a null status out of the switch, where a null String would throw; an
        // empty or unknown status matches no case, so the reset views stay hidden and the number
        // and status keep whatever styling an earlier bind left.
        String status = FormatUtils.nullToEmpty(item.voucherStatus);

        // Reset before the switch because only some cases turn these views back on; without it a
        // row could keep a time or shop label from a previous item.
        llView.setVisibility(View.GONE);
        tvOther.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);

        switch (status) {
            case "PAY":                 // 待核销

                tvNo.setTextColor(ResourceUtils.getColor(R.color.one_level));
                // setFlags replaces all paint flags, so this also clears a strike-through left by
                // a refund case.
                tvNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tvStatus.setText("待核销");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.one_level));

                break;

            case "REFUND":              // 已退款

                tvNo.setTextColor(ResourceUtils.getColor(R.color.four_level));
                // Refunded and refunding codes are struck through; the failed-refund case below
                // draws the code plain again.
                tvNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvStatus.setText("已退款");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
                llView.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(FormatUtils.formatDateTimeMinute(item.refundTime));

                break;

            case "INREFUND":            // 退款中

                tvNo.setTextColor(ResourceUtils.getColor(R.color.four_level));
                tvNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvStatus.setText("退款中");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
                llView.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(FormatUtils.formatDateTimeMinute(item.refundTime));

                break;

            case "REFUND_FAIL":         // 退款失败

                tvNo.setTextColor(ResourceUtils.getColor(R.color.four_level));
                tvNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tvStatus.setText("退款失败");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));
                llView.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(FormatUtils.formatDateTimeMinute(item.refundTime));

                break;

            case "SETTLE":              // 已核销

                tvNo.setTextColor(ResourceUtils.getColor(R.color.one_level));
                tvNo.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                tvStatus.setText("已核销");
                tvStatus.setTextColor(ResourceUtils.getColor(R.color.three_level));

                if (!"SHOP".equals(sourceType)) {
                    tvOther.setVisibility(View.VISIBLE);
                    // A code settled at this shop shows 本店, otherwise 他店; a null sourceType also
                    // reaches here, since the equals test is false for it.
                    tvOther.setText(item.isCurrentShopSettle ? "本店" : "他店");
                }

                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(FormatUtils.formatDateTimeMinute(item.settleTime));

                break;
        }

        tvNo.setText(FormatUtils.nullToEmpty(item.ticketCode));
        // Hides the divider on the last row only: with five items, position 4 equals 5 - 1 and
        // gets GONE, while positions 0 to 3 show it.
        line.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

    }
}
