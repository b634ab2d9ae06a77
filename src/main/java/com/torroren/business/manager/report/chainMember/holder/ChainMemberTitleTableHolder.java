/*
 * Shows a title fixed at construction in the name view; every bind sets that same text, whatever
 * item the holder carries.
 */
package com.torroren.business.manager.report.chainMember.holder;

import expandable.TopHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

public class ChainMemberTitleTableHolder extends TopHolder<String> {

    public final String title;
    @BindView(R.id.item_chain_member_report_tv_name)
    public TextView tvName;

    public ChainMemberTitleTableHolder(View itemView, String title) {
        super(itemView);
        this.title = title;
    }

    @Override
    public void onBindData() {
        tvName.setText(title);
    }

}
