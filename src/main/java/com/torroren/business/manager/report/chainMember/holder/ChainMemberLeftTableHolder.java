/*
 * Shows one shop name in the report's left column, using the item string as the text unchanged.
 */
package com.torroren.business.manager.report.chainMember.holder;

import expandable.GroupHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

public class ChainMemberLeftTableHolder extends GroupHolder<String> {


    @BindView(R.id.item_chain_member_report_tv_name)
    public TextView tvName;

    public ChainMemberLeftTableHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(int groupPos) {
        tvName.setText(item);
    }
}
