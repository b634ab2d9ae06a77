/*
 * Binds the views of the customer detail screen to fields of a CustomerDetailActivity and routes
 * clicks on six of those views to its onViewClicked method. Construction looks up every view by
 * resource id under one root view, casts it, and stores it in the activity; views that take clicks
 * are also kept in this object so their listeners can be removed later. unbind must be called at
 * most once, after construction: it nulls the activity's view fields and detaches every listener
 * this object attached.
 */
package com.torroren.business.vipmember.ui;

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
import com.torroren.business.view.CustomAddWeiChatLayout;
import com.torroren.business.view.CustomAgeLayout;
import com.torroren.business.view.CustomNoDataLayout;
import com.torroren.business.view.CustomRemarkLayout;
import com.torroren.business.view.CustomThreeLabelLayout;
import com.torroren.business.view.TagsLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Acts as the Unbinder returned for the activity; the activity field doubles as the "still bound"
 * flag checked by unbind.
 */
public class CustomerDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind sets it to null, so it also marks whether
     * the bindings have been cleared.
     */
    public CustomerDetailActivity activity;
    /**
     * Kept so unbind can detach the listener set on this view, since the anonymous listeners below
     * hold a reference to the activity.
     */
    public View callView;
    public View remarkView;
    public View bindHostView;
    public View healthRemarkView;
    public View rightBarView;
    public View hostView;

    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's whole
        // window hierarchy can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.activity = target;

        // Reused for each clickable view so it can be stored as a field, kept here and given a
        // listener from a single lookup.
        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted description names the field in that exception's message.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.customer_detail_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.customer_detail_name, "field 'tvName'", TextView.class);
        target.alSex = Utils.findRequiredViewAsType(source, R.id.customer_detail_sex_age, "field 'alSex'", CustomAgeLayout.class);
        target.tvConsume = Utils.findRequiredViewAsType(source, R.id.customer_detail_consume, "field 'tvConsume'", TextView.class);
        target.tvLast = Utils.findRequiredViewAsType(source, R.id.customer_detail_last, "field 'tvLast'", TextView.class);
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.customer_detail_source, "field 'tvSource'", TextView.class);
        target.tvBecome = Utils.findRequiredViewAsType(source, R.id.customer_detail_become, "field 'tvBecome'", TextView.class);
        target.llPhoneHost = Utils.findRequiredViewAsType(source, R.id.customer_detail_phone_host, "field 'llPhoneHost'", AutoLinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.customer_detail_phone, "field 'tvPhone'", TextView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.customer_detail_add, "field 'tvAdd'", CustomAddWeiChatLayout.class);
        // Found untyped first and then cast, because the same View is both assigned to ivCall and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.customer_detail_call, "field 'ivCall' and method 'onViewClicked'");
        target.ivCall = Utils.castView(view, R.id.customer_detail_call, "field 'ivCall'", ImageView.class);
        callView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick; all six
        // listeners call the same onViewClicked, which has to tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.customer_detail_remark, "field 'rlRemark' and method 'onViewClicked'");
        target.rlRemark = Utils.castView(view, R.id.customer_detail_remark, "field 'rlRemark'", CustomRemarkLayout.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern as the call view: field assignment, retained reference and a click listener
        // routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.customer_detail_bind_host, "field 'llBindHost' and method 'onViewClicked'");
        target.llBindHost = Utils.castView(view, R.id.customer_detail_bind_host, "field 'llBindHost'", AutoRelativeLayout.class);
        bindHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views only fill fields; none gets a listener, so unbind only nulls them.
        target.tlTab = Utils.findRequiredViewAsType(source, R.id.customer_detail_tab, "field 'tlTab'", CustomThreeLabelLayout.class);
        target.llOptHost = Utils.findRequiredViewAsType(source, R.id.customer_detail_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
        target.llRecordHost = Utils.findRequiredViewAsType(source, R.id.customer_detail_record_host, "field 'llRecordHost'", AutoLinearLayout.class);
        target.llHealthHost = Utils.findRequiredViewAsType(source, R.id.customer_detail_health_host, "field 'llHealthHost'", AutoLinearLayout.class);
        target.rvOpt = Utils.findRequiredViewAsType(source, R.id.customer_detail_opt_list, "field 'rvOpt'", RecyclerView.class);
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.customer_detail_record_list, "field 'rvRecord'", RecyclerView.class);
        target.rvHealth = Utils.findRequiredViewAsType(source, R.id.customer_detail_health_list, "field 'rvHealth'", RecyclerView.class);
        target.nlOpt = Utils.findRequiredViewAsType(source, R.id.customer_detail_opt_empty, "field 'nlOpt'", CustomNoDataLayout.class);
        target.nlRecord = Utils.findRequiredViewAsType(source, R.id.customer_detail_record_empty, "field 'nlRecord'", CustomNoDataLayout.class);
        target.nlHealth = Utils.findRequiredViewAsType(source, R.id.customer_detail_health_empty, "field 'nlHealth'", CustomNoDataLayout.class);
        target.llLabelHost = Utils.findRequiredViewAsType(source, R.id.customer_detail_health_label_host, "field 'llLabelHost'", TagsLayout.class);
        // The health remark text is both a field and a click target, unlike the other health views
        // above it.
        view = Utils.findRequiredView(source, R.id.customer_detail_health_remark, "field 'tvHealthRemark' and method 'onViewClicked'");
        target.tvHealthRemark = Utils.castView(view, R.id.customer_detail_health_remark, "field 'tvHealthRemark'", TextView.class);
        healthRemarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The right bar view has no field in the activity, so only this object keeps it, for
        // listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        rightBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Like bar_right, this view only takes clicks and is reachable afterwards only through
        // hostView.
        view = Utils.findRequiredView(source, R.id.customer_detail_host, "method 'onViewClicked'");
        hostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reads and clears activity before anything else, so a second unbind call fails at the
        // null check with IllegalStateException instead of touching fields already set to null.
        CustomerDetailActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulls every view field set in the constructor, so the activity holds no views after
        // unbinding; code in it that reads these fields afterwards gets null.
        target.ivHead = null;
        target.tvName = null;
        target.alSex = null;
        target.tvConsume = null;
        target.tvLast = null;
        target.tvSource = null;
        target.tvBecome = null;
        target.llPhoneHost = null;
        target.tvPhone = null;
        target.tvAdd = null;
        target.ivCall = null;
        target.rlRemark = null;
        target.llBindHost = null;
        target.tlTab = null;
        target.llOptHost = null;
        target.llRecordHost = null;
        target.llHealthHost = null;
        target.rvOpt = null;
        target.rvRecord = null;
        target.rvHealth = null;
        target.nlOpt = null;
        target.nlRecord = null;
        target.nlHealth = null;
        target.llLabelHost = null;
        target.tvHealthRemark = null;

        // Removes each listener before dropping the reference; otherwise a click after unbind
        // would still call onViewClicked on the activity, and the listener would keep the activity
        // reachable from the view.
        callView.setOnClickListener(null);
        callView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
        bindHostView.setOnClickListener(null);
        bindHostView = null;
        healthRemarkView.setOnClickListener(null);
        healthRemarkView = null;
        // The two method-only views are cleared the same way, though the activity never held them
        // as fields.
        rightBarView.setOnClickListener(null);
        rightBarView = null;
        hostView.setOnClickListener(null);
        hostView = null;
    }
}
