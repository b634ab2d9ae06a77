/*
 * Shows a paged list of evaluations, loaded by an EvaluatePager built from the "filter" argument.
 * After each page load it makes an item tap open the detail screen with that item's comment id,
 * and it posts event 12. It listens on EventBus from initViews until onDestroy and reloads when a
 * message of type 11 arrives.
 */
package com.torroren.business.manager.evaluate.ui;

import android.content.Intent;

import app.sectionadapter.BaseListAdapter;

import com.torroren.business.bean.Evaluate;
import com.torroren.business.bean.EvaluateFilter;
import com.torroren.business.bean.PagerResult;
import com.torroren.business.bean.Title;
import com.torroren.business.frame.LoadPagerFragment;

import evaluate.adapter.EvaluateAdapter;

import app.event.Message2;

import java.util.List;

import app.evaluate.EvaluatePager;

import de.greenrobot.event.EventBus;

import app.util.ResourceUtils;

public class EvaluateListFragment extends LoadPagerFragment<EvaluatePager, Evaluate> {

    @Override
    public BaseListAdapter<Evaluate> createAdapter() {
        return new EvaluateAdapter(items);
    }

    @Override
    public void onDataLoaded(Evaluate evaluate) {
        super.onDataLoaded(evaluate);
        // The listener is set again on every load; the tapped row's commentId goes under the
        // "evaluate_id" extra.
        adapter.setItemClickListener((parent, view, position)
                -> startActivity(new Intent(getActivity(),
                EvaluateDetailActivity.class)
                .putExtra("evaluate_id",
                        adapter.getItem(position).commentId))
        );
    }

    @Override
    public void onDataLoaded(PagerResult<Evaluate> result, List<Title> list) {
        super.onDataLoaded(result, list);
        // Event type 12 makes the manager screen reload its summary
        ResourceUtils.postEvent(12);
    }

    @Override
    public void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Message2 msg) {
        // Only type 11 triggers a reload; other message types are ignored.
        if (msg.getType() == 11) loadData(false);
    }

    @Override
    public EvaluatePager createPresenter() {
        // Needs the "filter" argument put by EvaluateManagerActivity; with no arguments set,
        // getArguments returns null and this throws.
        EvaluateFilter filter = (EvaluateFilter) getArguments().getSerializable("filter");
        return new EvaluatePager(filter);
    }

    /**
     * Hands the new filter to the presenter; the manager activity calls it after the filter screen
     * returns.
     */
    public void applyFilter(EvaluateFilter filter) {
        presenter.setFilter(filter);
    }

}
