/*
 * Renders one entry inside a gift-detail section. The subject name goes in the first column, and
 * the type passed to the constructor decides what the other two columns show. Types 0 to 2 put
 * price and duration in the second column and a count or discount in the third. Type 3 hides the
 * second column and moves price and duration to the third. These 0 to 3 codes are the same ones
 * CardPresentDialogHolder uses to label its columns.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.view.CustomTextView;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;
import app.util.FormatUtils;

import java.util.List;

/**
 * @category 礼物明细
 */
public class CardPresentDialogInnerHolder extends BaseViewHolder<CardPresentDetail> {

    @BindView(R.id.item_card_present_dialog_inner_first_content)
    public CustomTextView tvFirstContent;
    @BindView(R.id.item_card_present_dialog_inner_second_content)
    public TextView tvSecondContent;
    @BindView(R.id.item_card_present_dialog_inner_third_content)
    public TextView tvThirdContent;
    @BindView(R.id.item_card_present_dialog_inner_space)
    public View space;

    /**
     * Fixed for the holder's lifetime at construction; bindData switches on this value, not on any
     * field of the item.
     */
    public int type;

    public CardPresentDialogInnerHolder(View itemView, int type) {
        super(itemView);
        this.type = type;
    }

    @Override
    public void bindData(List<CardPresentDetail> datas, final int position, BaseAdapter2<CardPresentDetail> adapter) {
        tvFirstContent.setFormattedText(FormatUtils.ellipsizeTen(item.subjectName));
        switch (type) {
            case 0:
                tvSecondContent.setText("￥"
                        + FormatUtils.formatOneDecimal(item.subjectPrice)
                        + FormatUtils.formatMinutes(item.subjectDuring));
                // A MALLGOODS subject is counted in portions and any other subject, including one
                // with a null type, in times: a number of 3 gives "3份" or "3次".
                tvThirdContent.setText("MALLGOODS".equals(item.subjectType)
                        ? item.number + "份"
                        : item.number + "次");
                break;
            case 1:
                tvSecondContent.setText("￥"
                        + FormatUtils.formatOneDecimal(item.subjectPrice)
                        + FormatUtils.formatMinutes(item.subjectDuring));
                tvThirdContent.setText(item.number + "次");
                break;
            case 2:
                tvSecondContent.setText("￥"
                        + FormatUtils.formatOneDecimal(item.subjectPrice)
                        + FormatUtils.formatMinutes(item.subjectDuring));
                tvThirdContent.setText(FormatUtils.formatOneDecimal(item.discount) + "折");
                break;
            case 3:
                tvSecondContent.setVisibility(View.GONE);
                tvThirdContent.setText("￥"
                        + FormatUtils.formatOneDecimal(item.subjectPrice)
                        + FormatUtils.formatMinutes(item.subjectDuring));
                break;
        }
        // Only the last entry shows the bottom spacer: with 4 entries, position 3 shows it and
        // positions 0 to 2 hide it.
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
