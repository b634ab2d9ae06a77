/*
 * Shows one entry's charge time, formatted by formatDate, next to its charge information, with
 * null information shown as empty text.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardNotConsume;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardNotConsumeHolder extends BaseViewHolder<CardNotConsume> {

    @BindView(R.id.item_member_not_consume_type)
    public TextView tvType;
    @BindView(R.id.item_member_not_consume_content)
    public TextView tvContent;

    public CardNotConsumeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<CardNotConsume> items, int position, BaseAdapter2<CardNotConsume> adapter) {
        // The date here comes from formatDate, not the formatYyMMdd call used for deduction
        // records.
        tvType.setText(FormatUtils.formatDate(item.chargeTime));
        tvContent.setText(FormatUtils.nullToEmpty(item.chargeInfo));
    }
}
