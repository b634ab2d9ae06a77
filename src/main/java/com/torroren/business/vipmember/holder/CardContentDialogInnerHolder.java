/*
 * Renders one row of the nested card-content list. The first column is the subject name shortened
 * by ellipsizeTen, and contentType, fixed at construction, decides what fills the other two
 * columns. Types 0 and 1 put price and duration in the second column and remaining times or
 * discount in the third, while type 2 hides the second column and moves price and duration to the
 * third. A spacer shows only under the last row.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresentDetailSimple;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class CardContentDialogInnerHolder extends BaseViewHolder<CardPresentDetailSimple> {

    @BindView(R.id.item_card_present_dialog_inner_first_content)
    public CustomTextView tvFirstContent;
    @BindView(R.id.item_card_present_dialog_inner_second_content)
    public TextView tvSecondContent;
    @BindView(R.id.item_card_present_dialog_inner_third_content)
    public TextView tvThirdContent;
    @BindView(R.id.item_card_present_dialog_inner_space)
    public View space;

    /**
     * Uses the same numbering as the header switch in CardContentDialogHolder: 0, 1 or 2; any
     * other value leaves both columns untouched.
     */
    public int contentType;

    public CardContentDialogInnerHolder(View itemView, int contentType) {
        super(itemView);
        this.contentType = contentType;
    }

    @Override
    public void bindData(List<CardPresentDetailSimple> items, int position, BaseAdapter2<CardPresentDetailSimple> adapter) {
        tvFirstContent.setFormattedText(FormatUtils.ellipsizeTen(item.subjectName));
        switch (contentType) {
            case 0:
                // The price and the formatted duration are joined with no separator after the ￥
                // sign.
                tvSecondContent.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.projectDuring));
                tvThirdContent.setText(FormatUtils.trimTrailingZero(item.restTimes) + "次");
                break;
            case 1:
                tvSecondContent.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.projectDuring));
                tvThirdContent.setText(FormatUtils.trimTrailingZero(item.discount) + "折");
                break;
            case 2:
                // Only this branch changes tvSecondContent's visibility; types 0 and 1 leave it as
                // it is.
                tvSecondContent.setVisibility(View.GONE);
                tvThirdContent.setText("￥" + FormatUtils.trimTrailingZero(item.subjectPrice) + FormatUtils.formatMinutes(item.projectDuring));
                break;
        }
        // Shows the spacer only when position is the last index of items, for example position 4
        // when items holds 5 rows.
        space.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }
}
