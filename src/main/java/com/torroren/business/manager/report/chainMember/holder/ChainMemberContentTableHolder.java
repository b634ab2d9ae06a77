/*
 * Shows one amount cell of the report body by splitting the item into display text and shop id;
 * cells of the shop stored under "shop_id" are bolded, and at child index 4 also take the price
 * colour.
 */
package com.torroren.business.manager.report.chainMember.holder;

import expandable.ChildHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

import app.util.PrefsUtil;
import app.util.ResourceUtils;

public class ChainMemberContentTableHolder extends ChildHolder<String> {

    @BindView(R.id.item_chain_member_report_content_tv_title)
    public TextView tvTitle;
    @BindView(R.id.item_chain_member_report_right_line)
    public View lineRight;

    public ChainMemberContentTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData() {

        // Cell text is "value,shopId"
        String[] data = item.split(",");
        tvTitle.setText(data[0]);
        // Colour and bold are reset first, so a cell bound earlier for the current shop does not
        // keep them.
        tvTitle.setTextColor(ResourceUtils.getColor(R.color.one_level));
        tvTitle.getPaint().setFakeBoldText(false);
        if (PrefsUtil.getString("shop_id").equals(data[1])) {
            tvTitle.getPaint().setFakeBoldText(true);
            if (childPosition == 4) tvTitle.setTextColor(ResourceUtils.getColor(R.color.price));
        }
        // A right edge line is drawn after indexes 1 and 3, matching the column pairs in the
        // header.
        lineRight.setVisibility(childPosition == 1 || childPosition == 3 ? View.VISIBLE :View.GONE);
    }
}
