/*
 * Shows a paged list of reward records for a date range. The loader is built from "start" and
 * "end" string arguments with an empty first argument. applyTime sends a new range to the same
 * presenter, again with an empty first argument. The adapter wraps the inherited items list.
 */
package com.torroren.business.manager.reward.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torroren.business.bean.RewardDetail;
import com.torroren.business.frame.LoadPagerFragment;

import app.sectionadapter.BaseListAdapter;
import manager.reward.RewardDetailAdapter;
import reward.api.RewardDetailLoader;

/**
 * 打赏明细 Fragment
 */
public class RewardDetailFragment extends LoadPagerFragment<RewardDetailLoader, RewardDetail> {

    @Override
    public RewardDetailLoader createPresenter() {
        Bundle arguments = getArguments();
        String start = arguments.getString("start");
        String end = arguments.getString("end");
        return new RewardDetailLoader("", start, end);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    @Override
    public BaseListAdapter<RewardDetail> createAdapter() {
        return new RewardDetailAdapter(items);
    }

    /**
     * Reuses the existing presenter rather than rebuilding the fragment, so the list stays in the
     * same fragment instance.
     */
    public void applyTime(String start, String end) {
        presenter.updateQuery("", start, end);
    }

}
