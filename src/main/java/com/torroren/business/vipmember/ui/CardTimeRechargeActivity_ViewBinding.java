/*
 * Binds the views of the card time recharge layout to CardTimeRechargeActivity's fields and sends
 * clicks on the present, tech and remark rows to the activity's onViewClicked. The constructor
 * looks up every id under the source view and assigns it to its field. It keeps the three
 * clickable views in fields of its own so that unbind can detach their listeners after it has
 * nulled the activity's fields. unbind works once only: a second call finds target null and
 * throws.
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
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomWrapEditUnitLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CardTimeRechargeActivity_ViewBinding implements Unbinder {

    /**
     * Remembers which activity to clear on unbind; it is null once unbind has run, which marks the
     * bindings as cleared.
     */
    public CardTimeRechargeActivity target;
    /**
     * Raw references to the three clickable views, kept apart from the activity's typed fields
     * because unbind nulls those fields before it removes the listeners.
     */
    public View presentView;
    public View techView;
    public View remarkView;

    @UiThread
    public CardTimeRechargeActivity_ViewBinding(CardTimeRechargeActivity activity) {
        // The root for the lookups is the window's decor view, so every id is searched across the
        // whole window, and the content view must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CardTimeRechargeActivity_ViewBinding(final CardTimeRechargeActivity activity, View source) {
        target = activity;
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class. The quoted text serves only that error message.
        activity.euPrice = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_price, "field 'euPrice'", CustomWrapEditUnitLayout.class);
        activity.rlTitleHost = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_title_host, "field 'rlTitleHost'", AutoRelativeLayout.class);
        activity.llLeftHost = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_left_host, "field 'llLeftHost'", AutoLinearLayout.class);
        activity.tvLeftTitle = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_left_title, "field 'tvLeftTitle'", TextView.class);
        activity.etCount = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_count, "field 'etCount'", EditText.class);
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_list, "field 'rvList'", RecyclerView.class);
        activity.euPeriod = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_period, "field 'euPeriod'", CustomWrapEditUnitLayout.class);
        activity.llPeriodHost = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_period_host, "field 'llPeriodHost'", AutoLinearLayout.class);
        activity.tvBefore = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_before, "field 'tvBefore'", TextView.class);
        activity.tvAfter = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_after, "field 'tvAfter'", TextView.class);
        View view;
        // The view is fetched untyped first so that one reference can be cast into slPresent and
        // also kept in presentView for removing the listener later.
        view = Utils.findRequiredView(source, R.id.card_time_recharge_present, "field 'slPresent' and method 'onViewClicked'");
        activity.slPresent = Utils.castView(view, R.id.card_time_recharge_present, "field 'slPresent'", CustomSelectLayout.class);
        presentView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same onViewClicked, and the activity tells them
                // apart by the id of p0.
                activity.onViewClicked(p0);
            }
        });
        // euReward uses CustomEditUnitLayout, not the wrap variant used for price and period. The
        // class named here must match the view in the layout, or the lookup throws.
        activity.euReward = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_reward, "field 'euReward'", CustomEditUnitLayout.class);
        view = Utils.findRequiredView(source, R.id.card_time_recharge_tech, "field 'slTech' and method 'onViewClicked'");
        activity.slTech = Utils.castView(view, R.id.card_time_recharge_tech, "field 'slTech'", CustomWrapSelectLayout.class);
        techView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        activity.rvMethod = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_method, "field 'rvMethod'", RecyclerView.class);
        activity.rvAmount = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_amount, "field 'rvAmount'", RecyclerView.class);
        activity.tvMethodTip = Utils.findRequiredViewAsType(source, R.id.card_time_recharge_method_tip, "field 'tvMethodTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.card_time_recharge_remark, "field 'slRemark' and method 'onViewClicked'");
        activity.slRemark = Utils.castView(view, R.id.card_time_recharge_remark, "field 'slRemark'", CustomSelectLayout.class);
        remarkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTimeRechargeActivity activity = target;
        // A repeated unbind fails here instead of dereferencing the cleared view fields further
        // down.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the guard above.
        target = null;
        activity.euPrice = null;
        activity.rlTitleHost = null;
        activity.llLeftHost = null;
        activity.tvLeftTitle = null;
        activity.etCount = null;
        activity.rvList = null;
        activity.euPeriod = null;
        activity.llPeriodHost = null;
        activity.tvBefore = null;
        activity.tvAfter = null;
        activity.slPresent = null;
        activity.euReward = null;
        activity.slTech = null;
        activity.rvMethod = null;
        activity.rvAmount = null;
        activity.tvMethodTip = null;
        activity.slRemark = null;
        // The anonymous listeners capture the activity. Removing them stops the views from keeping
        // the activity reachable after unbind.
        presentView.setOnClickListener(null);
        presentView = null;
        techView.setOnClickListener(null);
        techView = null;
        remarkView.setOnClickListener(null);
        remarkView = null;
    }

}
