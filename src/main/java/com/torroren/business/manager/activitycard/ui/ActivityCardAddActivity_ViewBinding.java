/*
 * Finds the views of the card-add screen in a view hierarchy, stores them in the fields of an
 * ActivityCardAddActivity, and connects nine clickable views to that activity's single
 * onViewClicked(View) handler. A binding is made by constructing it on the UI thread once the
 * activity's layout exists. It is torn down by calling unbind() once, which clears the activity's
 * view fields and removes every listener the constructor attached. The nine view* fields are the
 * state shared between the two halves: the constructor records each view it gave a listener so
 * that unbind() can detach that listener later.
 */
package com.torroren.business.manager.activitycard.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CardStyleLayout;
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeStepLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomWrapSelectLayout;
import com.zhy.autolayout.AutoLinearLayout;

/**
 * Links one ActivityCardAddActivity to its layout; an instance supports one bind followed by one
 * successful unbind(), and a second unbind() throws.
 */
public class ActivityCardAddActivity_ViewBinding implements Unbinder {

    /**
     * Activity that receives the bound views; it is set to null by unbind(), and that null is how
     * a repeated unbind() is detected.
     */
    public ActivityCardAddActivity target;

    /**
     * Views holding a click listener from this binding, kept so unbind() can detach each one;
     * these are all nine views the constructor gives a listener.
     */
    public View viewCards;
    public View viewPresent;
    public View viewDesc;
    public View viewNext;
    public View viewGroup;
    public View viewSniping;
    public View viewExtendPresent;
    public View viewOpen;
    public View viewSave;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups below will not find their IDs.
     */
    @UiThread
    public ActivityCardAddActivity_ViewBinding(ActivityCardAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up each ID under source in a fixed order; a missing ID or a view of the wrong type
     * makes the library's required-lookup helpers throw, naming the field in the quoted
     * description, and binding stops at that point.
     */
    @UiThread
    public ActivityCardAddActivity_ViewBinding(final ActivityCardAddActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: fetched first as a plain View so the same reference can
        // be cast into the field, stored for unbind() and given a listener.
        View view;
        target.slStep = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step, "field 'slStep'", CustomThreeStepLayout.class);
        target.llOneHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_one_host, "field 'llOneHost'", AutoLinearLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.activity_card_add_name, "field 'etName'", CustomEditLayout.class);
        // Clickable views are bound in two steps: findRequiredView gets the untyped view, then
        // castView checks its type; the description names both the field and the method so an
        // error points at both uses.
        view = Utils.findRequiredView(source, R.id.activity_card_add_cards, "field 'slCards' and method 'onViewClicked'");
        target.slCards = Utils.castView(view, R.id.activity_card_add_cards, "field 'slCards'", CustomWrapSelectLayout.class);
        viewCards = view;
        // The debouncing listener filters rapid repeat taps before forwarding; every clickable
        // view here calls the same onViewClicked, so the activity has to tell them apart by the
        // passed view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // This anonymous listener captures target, so the view keeps the activity
                // reachable until unbind() clears the listener.
                target.onViewClicked(v);
            }
        });
        target.tvCardsTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_cards_tip, "field 'tvCardsTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_card_add_present, "field 'slPresent' and method 'onViewClicked'");
        target.slPresent = Utils.castView(view, R.id.activity_card_add_present, "field 'slPresent'", CustomSelectLayout.class);
        viewPresent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_card_add_desc, "field 'slDesc' and method 'onViewClicked'");
        target.slDesc = Utils.castView(view, R.id.activity_card_add_desc, "field 'slDesc'", CustomSelectLayout.class);
        viewDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_card_add_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.activity_card_add_next, "field 'tvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTwoHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_two_host, "field 'llTwoHost'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_card_add_group, "field 'tvGroup' and method 'onViewClicked'");
        target.tvGroup = Utils.castView(view, R.id.activity_card_add_group, "field 'tvGroup'", TextView.class);
        viewGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_card_add_sniping, "field 'tvSniping' and method 'onViewClicked'");
        target.tvSniping = Utils.castView(view, R.id.activity_card_add_sniping, "field 'tvSniping'", TextView.class);
        viewSniping = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From here down to etExtendNumber, the price, count, stock, limit, date, group and switch
        // views are only looked up and typed; none gets a listener, so unbind() only has to null
        // their fields.
        target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
        target.tvPriceTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_price_tip, "field 'tvPriceTip'", TextView.class);
        target.euGroupPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_group_price, "field 'euGroupPrice'", CustomEditUnitLayout.class);
        target.euSnipingPrice = Utils.findRequiredViewAsType(source, R.id.activity_card_add_sniping_price, "field 'euSnipingPrice'", CustomEditUnitLayout.class);
        target.pcCount = Utils.findRequiredViewAsType(source, R.id.activity_card_add_people_count, "field 'pcCount'", CustomPeopleCount.class);
        target.tvRefundTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_refund_tip, "field 'tvRefundTip'", TextView.class);
        target.euStock = Utils.findRequiredViewAsType(source, R.id.activity_card_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
        target.tvStockTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_stock_tip, "field 'tvStockTip'", TextView.class);
        target.lcLimit = Utils.findRequiredViewAsType(source, R.id.activity_card_add_limit, "field 'lcLimit'", CustomLimitCount.class);
        target.slStart = Utils.findRequiredViewAsType(source, R.id.activity_card_add_start_date, "field 'slStart'", CustomSelectTimeLayout.class);
        target.slEnd = Utils.findRequiredViewAsType(source, R.id.activity_card_add_end_date, "field 'slEnd'", CustomSelectTimeLayout.class);
        target.autoGroupLayout = Utils.findRequiredViewAsType(source, R.id.activity_card_add_auto_group, "field 'autoGroupLayout'", CustomAutoGroupLayout.class);
        target.slShow = Utils.findRequiredViewAsType(source, R.id.activity_card_add_show, "field 'slShow'", CustomSwitchLayout.class);
        target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.activity_card_add_show_tip, "field 'tvShowTip'", TextView.class);
        target.etExtendNumber = Utils.findRequiredViewAsType(source, R.id.activity_card_add_extend_number, "field 'etExtendNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.activity_card_add_extend_present, "field 'slExtendPresent' and method 'onViewClicked'");
        target.slExtendPresent = Utils.castView(view, R.id.activity_card_add_extend_present, "field 'slExtendPresent'", CustomSelectLayout.class);
        viewExtendPresent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_card_add_open, "field 'slOpen' and method 'onViewClicked'");
        target.slOpen = Utils.castView(view, R.id.activity_card_add_open, "field 'slOpen'", CustomSelectLayout.class);
        viewOpen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.activity_card_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        target.llThreeHost = Utils.findRequiredViewAsType(source, R.id.activity_card_add_step_three_host, "field 'llThreeHost'", AutoLinearLayout.class);
        target.slStyle = Utils.findRequiredViewAsType(source, R.id.activity_card_add_style, "field 'slStyle'", CardStyleLayout.class);
        // The save view is bound for its click alone; no activity field receives it, so the
        // description names just the method and viewSave is its only reference here.
        view = Utils.findRequiredView(source, R.id.activity_card_add_save, "method 'onViewClicked'");
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared, so the rest of the method can still
        // reach the activity.
        ActivityCardAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other teardown, so a later unbind() fails the check above even if a
        // step below throws.
        this.target = null;

        // Drops all 31 view references the constructor set on the activity, so after teardown the
        // activity no longer holds the view hierarchy through these fields.
        target.slStep = null;
        target.llOneHost = null;
        target.etName = null;
        target.slCards = null;
        target.tvCardsTip = null;
        target.slPresent = null;
        target.slDesc = null;
        target.tvNext = null;
        target.llTwoHost = null;
        target.tvGroup = null;
        target.tvSniping = null;
        target.euOriginalPrice = null;
        target.tvPriceTip = null;
        target.euGroupPrice = null;
        target.euSnipingPrice = null;
        target.pcCount = null;
        target.tvRefundTip = null;
        target.euStock = null;
        target.tvStockTip = null;
        target.lcLimit = null;
        target.slStart = null;
        target.slEnd = null;
        target.autoGroupLayout = null;
        target.slShow = null;
        target.tvShowTip = null;
        target.etExtendNumber = null;
        target.slExtendPresent = null;
        target.slOpen = null;
        target.tbSubmit = null;
        target.llThreeHost = null;
        target.slStyle = null;

        // Detaching each listener breaks the path from the view back to the activity through the
        // captured target; each view* field is dereferenced without a null check, which relies on
        // the constructor having assigned all nine before returning.
        viewCards.setOnClickListener(null);
        viewCards = null;
        viewPresent.setOnClickListener(null);
        viewPresent = null;
        viewDesc.setOnClickListener(null);
        viewDesc = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewGroup.setOnClickListener(null);
        viewGroup = null;
        viewSniping.setOnClickListener(null);
        viewSniping = null;
        viewExtendPresent.setOnClickListener(null);
        viewExtendPresent = null;
        viewOpen.setOnClickListener(null);
        viewOpen = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
