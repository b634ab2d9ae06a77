/*
 * Connects CardTimeCutActivity's view fields to the views under a root view and sends clicks on
 * the remark row, the get-code button and the title bar's right button to the activity's
 * onViewClicked. The one-argument constructor roots the lookups at the window's decor view, so the
 * layout, including bar_right, must already be inflated. unbind clears every field, detaches all
 * three listeners and drops the target. A second call throws because the target is already null.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * @desc 次数扣除 Activity 视图绑定
 */
public class CardTimeCutActivity_ViewBinding implements Unbinder {

    /**
     * Non-null only while the binding is live; unbind uses this to detect a repeated call.
     */
    public CardTimeCutActivity target;

    /**
     * Kept only so unbind can remove their listeners; bar_right has no field in the activity.
     */
    public View viewRemark;
    public View viewGetCode;
    public View viewBarRight;

    @UiThread
    public CardTimeCutActivity_ViewBinding(CardTimeCutActivity target) {
        // The decor view also covers the title bar, which is how bar_right can be found from here.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardTimeCutActivity_ViewBinding(final CardTimeCutActivity target, View source) {
        this.target = target;

        View view;

        // Each required lookup throws if the id is missing or the view has the wrong class, naming
        // the field in the message.
        target.tvLeftLabel = Utils.findRequiredViewAsType(source, R.id.card_time_cut_left_label, "field 'tvLeftLabel'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.card_time_cut_left, "field 'tvLeft'", TextView.class);
        target.llLeftHost = Utils.findRequiredViewAsType(source, R.id.card_time_cut_left_host, "field 'llLeftHost'", AutoLinearLayout.class);
        target.tvProjectColumn = Utils.findRequiredViewAsType(source, R.id.card_time_cut_project_column, "field 'tvProjectColumn'", TextView.class);
        target.tvLeftColumn = Utils.findRequiredViewAsType(source, R.id.card_time_cut_left_column, "field 'tvLeftColumn'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.card_time_cut_list, "field 'rvList'", RecyclerView.class);
        // Views that are both fields and click sources are looked up once, cast for the field and
        // stored for unbind.
        view = Utils.findRequiredView(source, R.id.card_time_cut_remark, "field 'slRemark' and method 'onViewClicked'");
        target.slRemark = Utils.castView(view, R.id.card_time_cut_remark, "field 'slRemark'", CustomSelectLayout.class);
        viewRemark = view;
        // All three listeners call the same onViewClicked, which chooses the action by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.card_time_cut_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.card_time_cut_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.card_time_cut_get_code, "field 'tvGetCode'", TextView.class);
        viewGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.card_time_cut_code_tip, "field 'tvCodeTip'", TextView.class);
        target.llCodeHost = Utils.findRequiredViewAsType(source, R.id.card_time_cut_code_host, "field 'llCodeHost'", AutoLinearLayout.class);
        // Bound as a click source only, with no field assignment.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        viewBarRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTimeCutActivity target = this.target;
        // Rejects a second unbind instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLeftLabel = null;
        target.tvLeft = null;
        target.llLeftHost = null;
        target.tvProjectColumn = null;
        target.tvLeftColumn = null;
        target.rvList = null;
        target.slRemark = null;
        target.etCode = null;
        target.tvGetCode = null;
        target.tvCodeTip = null;
        target.llCodeHost = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        viewRemark.setOnClickListener(null);
        viewRemark = null;
        viewGetCode.setOnClickListener(null);
        viewGetCode = null;
        viewBarRight.setOnClickListener(null);
        viewBarRight = null;
    }
}
