/*
 * Fills one row of a member's not-yet-consumed list. The card type is turned into a display name
 * through FormatUtils.cardTypeName, and the charge information goes to the custom text view's
 * formatted setter.
 */
package com.torroren.business.vipmember.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.MemberNotConsume;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.util.FormatUtils;

import app.adapter.BaseViewHolder;
import app.adapter.BaseAdapter2;

public class MemberNotConsumeHolder extends BaseViewHolder<MemberNotConsume> {

    @BindView(R.id.item_member_not_consume_type)
    public TextView tvType;
    @BindView(R.id.item_member_not_consume_content)
    public CustomTextView tvContent;

    public MemberNotConsumeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(List<MemberNotConsume> items,
                         int position, BaseAdapter2<MemberNotConsume> adapter) {

        // items, position and adapter are not used; the row depends only on item.
        tvType.setText(FormatUtils.cardTypeName(item.cardType));
        tvContent.setFormattedText(item.chargeInfo);
    }

}
