/*
 * Shows one payment method's amount row: a title, an optional card balance line, a multi-select
 * toggle and an editable amount. bindData fills the views from the bound PayMethod (the holder's
 * item). It then installs a fresh TextWatcher that writes each accepted edit back to item.payAmt,
 * so the list data follows what the user typed. The previous watcher is removed before setText.
 * This stops the programmatic text from running it and keeps watchers from piling up across
 * rebinds of a recycled row.
 */
package com.torroren.business.vipmember.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PayMethod;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

import app.util.FormatUtils;
import app.util.ResourceUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

/**
 * 支付金额
 */
public class PayAmountHolder extends BaseViewHolder<PayMethod> {

    @BindView(R.id.item_pay_amount_title)
    public TextView tvTitle;
    @BindView(R.id.item_pay_amount_left)
    public TextView tvLeft;
    @BindView(R.id.item_pay_amount_change_host)
    public AutoLinearLayout llChangeHost;
    @BindView(R.id.item_pay_amount_value)
    public EditText etValue;

    /**
     * Held so the next bindData call can detach the watcher that the previous call added.
     */
    private TextWatcher valueWatcher;

    public PayAmountHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<PayMethod> elements, int position, BaseAdapter2<PayMethod> adapter) {
        // 多选 状态
        llChangeHost.setVisibility(
                item.isMulti ? View.VISIBLE : View.GONE);
        // The click listener is replaced on every bind, so event 60 always carries this row's
        // current position.
        llChangeHost.setOnClickListener(v -> ResourceUtils.postEvent(60, position));
        // 会员卡可用信息
        tvLeft.setVisibility(item.payId == 7 ? View.VISIBLE : View.GONE);
        String leftStr = "剩余￥" + FormatUtils.trimTrailingZero(item.cardBalance);
        String discSt = FormatUtils.trimTrailingZero(item.cardDiscount);
        // The discount goes in parentheses only when its text is non-empty and parses below 10.
        // For example, 8.5 is appended and 10 is not. The balance line is set even when payId is
        // not 7 and the line is hidden.
        if (!"".equals(discSt) && FormatUtils.parseDoubleOrZero(discSt) < 10d) {
            leftStr += "(" + discSt + "折卡)";
        }
        tvLeft.setText(leftStr);
        // 设置 名称
        String cardNameStr = FormatUtils.nullToEmpty(item.cardName);
        // The card name takes precedence, and payName is used only when cardName comes back empty.
        String nameStr = "".equals(cardNameStr) ? FormatUtils.nullToEmpty(item.payName) : cardNameStr;
        tvTitle.setText(nameStr + "：");
        // EditText
        etValue.removeTextChangedListener(valueWatcher);
        etValue.setText(FormatUtils.trimTrailingZero(item.payAmt));
        etValue.addTextChangedListener(valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int idx = str.indexOf(".");
                // 最多保留两位小数
                if (idx >= 0 && str.length() - idx - 1 > 2) {
                    // Keeps at most two decimals. For "12.345", idx is 2 and 6 - 2 - 1 = 3 > 2, so
                    // delete(5, 6) removes the last digit. That edit runs this method again, which
                    // then stores "12.34". Text without a dot is stored unchanged.
                    s.delete(idx + 3, idx + 4);
                } else {
                    item.payAmt = s.toString();
                }
            }
        });
    }
}
