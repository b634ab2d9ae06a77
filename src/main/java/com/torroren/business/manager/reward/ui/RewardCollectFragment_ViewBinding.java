/*
 * Wires RewardCollectFragment to a root view. The constructor looks up each required id, casts it
 * to the expected widget type and assigns it into the fragment's fields. The three column-header
 * hosts get debouncing click listeners that forward to onViewClicked. unbind undoes all of this:
 * it nulls the fragment's fields and detaches the listeners, and a second call throws.
 */
package com.torroren.business.manager.reward.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RewardCollectFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind. Its being null marks the bindings as already
     * cleared.
     */
    public RewardCollectFragment target;

    /**
     * These header views are kept only so unbind can remove their click listeners.
     */
    public View amountHostView;
    public View countHostView;
    public View numberHostView;

    @UiThread
    public RewardCollectFragment_ViewBinding(final RewardCollectFragment target, View source) {
        this.target = target;

        View view;
        target.tvTechTitle = Utils.findRequiredViewAsType(source, R.id.reward_collect_tech_title, "field 'tvTechTitle'", TextView.class);
        target.ivAmountOrder = Utils.findRequiredViewAsType(source, R.id.reward_collect_amount_order, "field 'ivAmountOrder'", ImageView.class);
        target.ivCountOrder = Utils.findRequiredViewAsType(source, R.id.reward_collect_count_order, "field 'ivCountOrder'", ImageView.class);
        target.ivNumberOrder = Utils.findRequiredViewAsType(source, R.id.reward_collect_number_order, "field 'ivNumberOrder'", ImageView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.reward_collect_total_amount, "field 'tvTotalAmount'", TextView.class);
        target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.reward_collect_total_count, "field 'tvTotalCount'", TextView.class);
        target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.reward_collect_total_number, "field 'tvTotalNumber'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.reward_collect_list, "field 'rvList'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.reward_collect_empty, "field 'llEmpty'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reward_collect_amount_host, "method 'onViewClicked'");
        amountHostView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has moved on. This
        // keeps a fast double tap from advancing a sort state twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_collect_count_host, "method 'onViewClicked'");
        countHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.reward_collect_number_host, "method 'onViewClicked'");
        numberHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RewardCollectFragment target = this.target;
        // This guard makes a second unbind fail loudly instead of nulling fields a new binding may
        // have set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTechTitle = null;
        target.ivAmountOrder = null;
        target.ivCountOrder = null;
        target.ivNumberOrder = null;
        target.tvTotalAmount = null;
        target.tvTotalCount = null;
        target.tvTotalNumber = null;
        target.rvList = null;
        target.llEmpty = null;

        // The anonymous listeners capture target, so they are detached here to stop the header
        // views from keeping the fragment reachable.
        amountHostView.setOnClickListener(null);
        amountHostView = null;
        countHostView.setOnClickListener(null);
        countHostView = null;
        numberHostView.setOnClickListener(null);
        numberHostView = null;
    }
}
