/*
 * Fills one balance-history row from item. bindTypeInfo sets the type label, the subtype, and
 * either the activity with a customer or the cash account; bindData then adds the time, running
 * balance, signed amount and fee line. Whether the subtype string is empty decides which of the
 * two layouts the row takes, and tvCustomer is shown or hidden to match.
 */
package com.torroren.business.me.amount.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.IncomeList;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class IncomeDetailHolder extends BaseViewHolder<IncomeList> {

    @BindView(R.id.item_income_detail_type) public TextView tvType;
    @BindView(R.id.item_income_detail_inner_type) public TextView tvInnerType;
    @BindView(R.id.item_income_detail_time) public TextView tvTime;
    @BindView(R.id.item_income_detail_account) public TextView tvAccount;
    @BindView(R.id.item_income_detail_left) public TextView tvLeft;
    @BindView(R.id.item_income_detail_customer) public TextView tvCustomer;
    @BindView(R.id.item_income_detail_amount) public TextView tvAmount;
    @BindView(R.id.item_income_detail_sub) public TextView tvSub;

    public IncomeDetailHolder(View v) {
        super(v);
    }

    @Override
    public void bindData(List<IncomeList> list, int position, BaseAdapter2<IncomeList> adapter) {
        bindTypeInfo();
        tvTime.setText(FormatUtils.formatDateTimeMinute(item.accountTime));
        tvLeft.setText("余额：￥" + FormatUtils.trimTrailingZero(item.accountBalance));
        // accountAmt is turned into text and parsed back, so only values above zero get the plus
        // sign and price color. Zero and negative values take the minus branch with Math.abs, so
        // -30 shows "-￥" followed by 30, and zero also shows "-￥".
        if (FormatUtils.parseDoubleOrZero(item.accountAmt + "") > 0) {
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.price));
            tvAmount.setText("+￥" + FormatUtils.trimTrailingZero(item.accountAmt + ""));
        } else {
            tvAmount.setTextColor(ResourceUtils.getColor(R.color.one_level));
            tvAmount.setText("-￥" + FormatUtils.trimTrailingZero(Math.abs(item.accountAmt) + ""));
        }
        // The fee is always shown as a deduction through Math.abs; any account type other than
        // ALIPAY, null included, gets the WeChat wording.
        if ("ALIPAY".equals(FormatUtils.nullToEmpty(item.cashAccountType))) {
            tvSub.setText("(支付宝支付代扣：-￥" +  FormatUtils.trimTrailingZero(Math.abs(item.feeAmt) + "") + ")");
        } else {
            tvSub.setText("(微信支付代扣：-￥" + FormatUtils.trimTrailingZero(Math.abs(item.feeAmt) + "") + ")");
        }
    }

    private void bindTypeInfo() {
        String type = FormatUtils.nullToEmpty(item.accountType);
        String name = "";
        String customer = "";
        String innerType = "";
        // type has gone through nullToEmpty, so a null accountType reaches the default branch
        // instead of throwing. GROUP, BARGAIN, ITEM and SECKILL each set a non-empty innerType and
        // a customer line, using "--" when userNick is null or empty; CASH_FAIL and every other
        // value leave both strings empty.
        switch (type) {
            case "GROUP":
                // 拼团
                name = "核销";
                customer = "客人：" + (FormatUtils.nullToEmpty(item.userNick).equals("") ? "--" : item.userNick);
                innerType = "(拼团-项目)";
                break;
            case "BARGAIN":
                // 砍价
                name = "核销";
                customer = "客人：" + (FormatUtils.nullToEmpty(item.userNick).equals("") ? "--" : item.userNick);
                innerType = "(砍价)";
                break;
            case "ITEM":
                // 团购
                name = "核销";
                customer = "客人：" + (FormatUtils.nullToEmpty(item.userNick).equals("") ? "--" : item.userNick);
                innerType = "(团购)";
                break;
            case "SECKILL":
                // 秒杀
                name = "核销";
                customer = "客人：" + (FormatUtils.nullToEmpty(item.userNick).equals("") ? "--" : item.userNick);
                innerType = "(秒杀)";
                break;
            case "CASH_FAIL":
                // 提现失败
                name = "提现失败";
                break;
            default:
                // 提现
                name = "提现";
                break;
        }
        tvType.setText(name);
        tvInnerType.setText(innerType);
        // An empty innerType is the only test for the withdrawal layout, so a new activity type
        // must set a non-empty innerType to get the activity and customer lines.
        if (innerType.isEmpty()) {
            // withdrawal entries show the cash account instead of an activity
            if ("ALIPAY".equals(FormatUtils.nullToEmpty(item.cashAccountType))) {
                tvAccount.setText("支付宝：" + FormatUtils.nullToEmpty(item.cashAccountNo));
            } else {
                tvAccount.setText("微信：" + FormatUtils.nullToEmpty(item.cashAccountName));
            }
            tvCustomer.setVisibility(View.GONE);
        } else {
            tvAccount.setText("活动：" + FormatUtils.nullToEmpty(item.activityName));
            tvCustomer.setVisibility(View.VISIBLE);
            tvCustomer.setText(customer);
        }
    }
}
