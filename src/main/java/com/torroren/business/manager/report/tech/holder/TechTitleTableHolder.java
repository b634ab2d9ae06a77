/*
 * Shows a fixed title string, given at construction, at the top of a tech report table.
 */
package com.torroren.business.manager.report.tech.holder;

import expandable.TopHolder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torroren.business.R;

public class TechTitleTableHolder extends TopHolder<String> {

    @BindView(R.id.item_tech_report_tv_title)
    public TextView tvTitle;

    public final String title;

    public TechTitleTableHolder(View view, String title) {
        super(view);
        this.title = title;
    }

    /**
     * Uses the constructor's title rather than the bound item, so the text stays the same whatever
     * data the holder receives.
     */
    @Override
    public void onBindData() {
        tvTitle.setText(title);
    }
}
