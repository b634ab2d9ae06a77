/*
 * Binds one titled numeric input row: it shows the title and the current value and writes every
 * accepted edit back to item.value, posting event 59 each time. The watcher is replaced on every
 * bind, so a recycled row only ever carries one.
 */
package com.torroren.business.manager.card.holder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PresentMonth;
import com.torroren.business.view.CustomEditText;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;
import app.util.ResourceUtils;

public class CardPresentMonthHolder extends BaseViewHolder<PresentMonth> {

    @BindView(R.id.item_card_present_month_title)
    public CustomTextView tvTitle;
    @BindView(R.id.item_card_present_month_value)
    public CustomEditText etValue;

    private TextWatcher valueWatcher;

    public CardPresentMonthHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<PresentMonth> items, int position, BaseAdapter2<PresentMonth> adapter) {
        // 题目，内容
        tvTitle.setFormattedText(item.title);
        if (valueWatcher != null) {
            etValue.removeTextChangedListener(valueWatcher);
        }
        valueWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Text is capped at 200000. The replace runs afterTextChanged again, where 200000
                // is no longer above the cap, so it is stored and posted on that pass; typing
                // 250000 ends with value "200000". The raw text is stored, not the parsed number.
                if (FormatUtils.parseDoubleOrZero(s.toString()) > 200000) {
                    s.replace(0, s.length(), "200000");
                } else {
                    item.value = s.toString();
                    ResourceUtils.postEvent(59);
                }
            }
        };
        etValue.addTextChangedListener(valueWatcher);
        etValue.setContentText(FormatUtils.trimTrailingZero(item.value));
    }
}
