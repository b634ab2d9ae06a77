/*
 * Shows the business analysis menu as a four-column grid. initData fills a list with every
 * ManageReportItem value, pads it with three null entries and hands it to a ManageAdapter. The
 * adapter's click listener reads entries from that same list by position and opens the Activity an
 * entry points to.
 */
package com.torroren.business.manager.analysis.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.ManageItem;
import com.torroren.business.bean.ManageReportItem;
import com.torroren.business.frame.SimpleActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.adapter.BaseAdapter2;

import app.home.adapter.ManageAdapter;

/**
 * 营业分析
 */
public class AnalysisActivity extends SimpleActivity {

    @BindView(R.id.management_rv_analysis)
    public RecyclerView rvAnalysis;
    public List<ManageItem> manageItems;

    @Override
    public int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.home_analysis));

        // Collections.addAll copies the values into a mutable list, so the null entries below can
        // be appended.
        manageItems = new ArrayList<>();
        Collections.addAll(manageItems, ManageReportItem.values());
        // 占位空项
        manageItems.add(null);
        manageItems.add(null);
        manageItems.add(null);

        rvAnalysis.setLayoutManager(new GridLayoutManager(this, 4));
        BaseAdapter2 adapter = new ManageAdapter(manageItems);
        adapter.setItemClickListener((viewHolder, itemView, position) -> {
            // Null padding entries and entries without a target Activity are skipped, so tapping
            // them does nothing.
            if (manageItems.get(position) != null && manageItems.get(position).getActivity() != null) {
                openActivity(manageItems.get(position).getActivity());
            }
        });
        rvAnalysis.setAdapter(adapter);
    }
}
