/*
 * Shows a titled section whose entries appear in a nested four-column grid. Each bind passes the
 * section's list to the single PerformanceDetailAdapter the holder creates.
 */
package com.torroren.business.home.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torroren.business.R;
import com.torroren.business.bean.PerformanceTitle;
import com.torroren.business.view.CustomTextView;

import java.util.List;

import app.adapter.BaseAdapter2;
import app.adapter.BaseViewHolder;

import app.home.adapter.PerformanceDetailAdapter;

public class PerformanceTitleHolder extends BaseViewHolder<PerformanceTitle> {

    @BindView(R.id.item_performance_title_tv_name)
    public CustomTextView tvName;
    @BindView(R.id.item_performance_title_rv_item)
    public RecyclerView rvItem;


    /**
     * Created once with no items and reused across binds; bindData replaces its items instead of
     * building a new adapter.
     */
    public final PerformanceDetailAdapter detailAdapter;

    public PerformanceTitleHolder(View itemView) {
        super(itemView);
        // rvItem is used right after super(itemView), so it must already be bound when the base
        // constructor returns.
        rvItem.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        detailAdapter = new PerformanceDetailAdapter(null);
        rvItem.setAdapter(detailAdapter);
    }

    @Override
    public void bindData(List<PerformanceTitle> items, int position, BaseAdapter2<PerformanceTitle> adapter) {
        tvName.setFormattedText(item.title);
        detailAdapter.setItems(item.list);
    }
}
