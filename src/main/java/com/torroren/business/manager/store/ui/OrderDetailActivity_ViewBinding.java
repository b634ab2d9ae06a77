/*
 * Connects OrderDetailActivity's view fields to the views of its inflated layout and sends taps on
 * three of those views to the activity's onViewClicked. The constructor looks up each view by
 * resource id under a root view and writes it into the matching activity field. For the three
 * clickable views it also keeps the view in a field of this binding, so their listeners can be
 * removed later. unbind reverses all of it: it nulls every activity field and detaches the three
 * listeners, and it may run only once per binding.
 */
package com.torroren.business.manager.store.ui;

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
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * target stays set until unbind, and a null target means the bindings are already cleared; the
 * three view fields exist only to reach the clickable views again in unbind.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
    public OrderDetailActivity target;
    /**
     * Holds the same view the activity keeps as rlEditAddressHost, but uncast, so unbind can clear
     * its click listener.
     */
    public View rlEditAddressHostView;
    public View llExpressHostView;
    public View llEditAddressHostView;

    /**
     * Uses the window's decor view as the root, so the lookups search the whole activity window;
     * the content view must already be set, or the required lookups fail.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException, with the
     * quoted field description in its message, when the id is missing under source. The typed form
     * also fails when the view has another class. A layout change that drops or retypes any of
     * these ids therefore breaks the activity at bind time instead of leaving a null field.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status, "field 'tvStatus'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.order_detail_expire, "field 'tvExpire'", TextView.class);
        target.tvPresent = Utils.findRequiredViewAsType(source, R.id.order_detail_present, "field 'tvPresent'", TextView.class);
        target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.order_detail_get_time, "field 'tvGetTime'", TextView.class);
        // view is reused for the three clickable views: each is looked up once, cast into the
        // activity field, remembered in a binding field for unbind, and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.order_detail_edit_address_host, "field 'rlEditAddressHost' and method 'onViewClicked'");
        target.rlEditAddressHost = Utils.castView(view, R.id.order_detail_edit_address_host, "field 'rlEditAddressHost'", AutoRelativeLayout.class);
        rlEditAddressHostView = view;
        // The anonymous listener captures target, so this view keeps a reference to the activity
        // until unbind removes the listener. DebouncingOnClickListener ignores further taps until
        // its posted re-enable runs on the main thread, so a fast double tap calls onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views call the same activity method with the tapped view, so
                // the activity must tell them apart by the view's id.
                target.onViewClicked(v);
            }
        });
        target.llCallHost = Utils.findRequiredViewAsType(source, R.id.order_detail_call_host, "field 'llCallHost'", AutoLinearLayout.class);
        // line, messageSpace and messageLine are bound as plain View with no cast, so any view
        // class may sit under those ids.
        target.line = Utils.findRequiredView(source, R.id.order_detail_vertical_line, "field 'line'");
        target.tvEditExpress = Utils.findRequiredViewAsType(source, R.id.order_detail_edit_express, "field 'tvEditExpress'", TextView.class);
        target.llSendHost = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_send_host, "field 'llSendHost'", AutoLinearLayout.class);
        // The express host is both a field and a click source, and is wired the same way as the
        // address host above.
        view = Utils.findRequiredView(source, R.id.order_detail_ll_express_host, "field 'llExpressHost' and method 'onViewClicked'");
        target.llExpressHost = Utils.castView(view, R.id.order_detail_ll_express_host, "field 'llExpressHost'", AutoLinearLayout.class);
        llExpressHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_express_no, "field 'tvExpressNo'", TextView.class);
        target.tvExpressCount = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_express_count, "field 'tvExpressCount'", TextView.class);
        target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
        target.tvCustomerAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_customer_address, "field 'tvCustomerAddress'", TextView.class);
        target.llCustomerHost = Utils.findRequiredViewAsType(source, R.id.order_detail_ll_customer_host, "field 'llCustomerHost'", AutoLinearLayout.class);
        // This id differs from order_detail_edit_address_host above; both views are
        // AutoRelativeLayout and both go to the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.order_detail_ll_edit_address_host, "field 'llEditAddressHost' and method 'onViewClicked'");
        target.llEditAddressHost = Utils.castView(view, R.id.order_detail_ll_edit_address_host, "field 'llEditAddressHost'", AutoRelativeLayout.class);
        llEditAddressHostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCustomerCall = Utils.findRequiredViewAsType(source, R.id.order_detail_customer_call, "field 'tvCustomerCall'", TextView.class);
        target.tvGetPhone = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_get_phone, "field 'tvGetPhone'", TextView.class);
        target.ivGetCall = Utils.findRequiredViewAsType(source, R.id.order_detail_iv_get_call, "field 'ivGetCall'", ImageView.class);
        target.rlGetHost = Utils.findRequiredViewAsType(source, R.id.order_detail_rl_get_host, "field 'rlGetHost'", AutoRelativeLayout.class);
        // The two RecyclerViews are only bound here; their adapters and layout managers are left
        // to the activity.
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.order_detail_goods_list, "field 'rvGoodsList'", RecyclerView.class);
        target.rvPayList = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_list, "field 'rvPayList'", RecyclerView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.order_detail_tv_pay, "field 'tvPay'", TextView.class);
        target.llMessageHost = Utils.findRequiredViewAsType(source, R.id.order_detail_message_host, "field 'llMessageHost'", AutoLinearLayout.class);
        target.messageSpace = Utils.findRequiredView(source, R.id.order_detail_message_space, "field 'messageSpace'");
        target.messageLine = Utils.findRequiredView(source, R.id.order_detail_message_line, "field 'messageLine'");
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.order_detail_message, "field 'tvMessage'", TextView.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.order_detail_channel, "field 'tvChannel'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'tvNo'", TextView.class);
        target.tvCopy = Utils.findRequiredViewAsType(source, R.id.order_detail_copy, "field 'tvCopy'", TextView.class);
        target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.order_detail_trade_no, "field 'tvTradeNo'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.order_detail_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_shop, "field 'tvShop'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_type, "field 'tvPayType'", TextView.class);
        target.llOptHost = Utils.findRequiredViewAsType(source, R.id.order_detail_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.order_detail_send, "field 'tvSend'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.order_detail_opt, "field 'tvOpt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and this.target is nulled at once, so a second unbind throws
        // IllegalStateException instead of clearing twice.
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each activity field set in the constructor is nulled, so the activity no longer holds
        // these views; activity code that uses them after unbind gets null.
        target.tvStatus = null;
        target.tvExpire = null;
        target.tvPresent = null;
        target.tvGetTime = null;
        target.rlEditAddressHost = null;
        target.llCallHost = null;
        target.line = null;
        target.tvEditExpress = null;
        target.llSendHost = null;
        target.llExpressHost = null;
        target.tvExpressNo = null;
        target.tvExpressCount = null;
        target.tvCustomerName = null;
        target.tvCustomerPhone = null;
        target.tvCustomerAddress = null;
        target.llCustomerHost = null;
        target.llEditAddressHost = null;
        target.tvCustomerCall = null;
        target.tvGetPhone = null;
        target.ivGetCall = null;
        target.rlGetHost = null;
        target.rvGoodsList = null;
        target.rvPayList = null;
        target.tvPay = null;
        target.llMessageHost = null;
        target.messageSpace = null;
        target.messageLine = null;
        target.tvMessage = null;
        target.tvChannel = null;
        target.tvNo = null;
        target.tvCopy = null;
        target.tvTradeNo = null;
        target.tvOrderTime = null;
        target.tvPayTime = null;
        target.tvShop = null;
        target.tvPayType = null;
        target.llOptHost = null;
        target.tvSend = null;
        target.tvOpt = null;

        // Removing each listener drops the reference from the view to the activity held by the
        // anonymous listener; the view fields are then nulled so this binding does not hold the
        // views either.
        rlEditAddressHostView.setOnClickListener(null);
        rlEditAddressHostView = null;
        llExpressHostView.setOnClickListener(null);
        llExpressHostView = null;
        llEditAddressHostView.setOnClickListener(null);
        llEditAddressHostView = null;
    }
}
