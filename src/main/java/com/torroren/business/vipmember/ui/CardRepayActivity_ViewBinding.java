/*
 * Connects CardRepayActivity's view fields to the views found under a root view and sends clicks
 * on the remark row and the card_repay_all view to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as that root, so the activity's layout must already be
 * set. unbind undoes the binding: it clears the fields, detaches both listeners and drops the
 * target. It may run only once, because the target reference is what marks the binding as live.
 */
package com.torroren.business.vipmember.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomTextView;

/**
 * @desc CardRepayActivity 视图绑定
 */
public class CardRepayActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind sets it to null; that null is how a second unbind call is detected and
     * rejected.
     */
    public CardRepayActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners; card_repay_all
     * has no field of its own in the activity.
     */
    public View viewRemark;
    public View viewAll;

    @UiThread
    public CardRepayActivity_ViewBinding(CardRepayActivity target) {
        // Lookups start at the decor view, so every view the constructor requires, including
        // R.id.card_repay_all, has to exist in the activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardRepayActivity_ViewBinding(final CardRepayActivity target, View source) {
        this.target = target;

        View view;

        // Each required lookup throws if the id is absent or the view has the wrong class; the
        // quoted text names the field in that error message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.card_repay_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.card_repay_name, "field 'tvName'", CustomTextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.card_repay_phone, "field 'tvPhone'", CustomTextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.card_repay_no, "field 'tvNo'", TextView.class);
        target.etValue = Utils.findRequiredViewAsType(source, R.id.card_repay_value, "field 'etValue'", EditText.class);
        target.tvBefore = Utils.findRequiredViewAsType(source, R.id.card_repay_before, "field 'tvBefore'", TextView.class);
        target.tvBeforeDiscount = Utils.findRequiredViewAsType(source, R.id.card_repay_before_discount, "field 'tvBeforeDiscount'", TextView.class);
        target.tvAfter = Utils.findRequiredViewAsType(source, R.id.card_repay_after, "field 'tvAfter'", TextView.class);
        target.tvAfterDiscount = Utils.findRequiredViewAsType(source, R.id.card_repay_after_discount, "field 'tvAfterDiscount'", TextView.class);
        target.rvMethod = Utils.findRequiredViewAsType(source, R.id.card_repay_method, "field 'rvMethod'", RecyclerView.class);
        target.rvAmount = Utils.findRequiredViewAsType(source, R.id.card_repay_amount, "field 'rvAmount'", RecyclerView.class);
        target.tvMethodTip = Utils.findRequiredViewAsType(source, R.id.card_repay_method_tip, "field 'tvMethodTip'", TextView.class);
        // The remark view is both a field and a click source, so it is found once as a plain View,
        // cast for the field and then stored for unbind.
        view = Utils.findRequiredView(source, R.id.card_repay_remark, "field 'slRemark' and method 'onViewClicked'");
        target.slRemark = Utils.castView(view, R.id.card_repay_remark, "field 'slRemark'", CustomSelectLayout.class);
        viewRemark = view;
        // Both listeners forward to the same onViewClicked, which has to tell them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_repay_all, "method 'onViewClicked'");
        viewAll = view;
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
        CardRepayActivity target = this.target;
        // A second unbind fails fast instead of dereferencing the already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvNo = null;
        target.etValue = null;
        target.tvBefore = null;
        target.tvBeforeDiscount = null;
        target.tvAfter = null;
        target.tvAfterDiscount = null;
        target.rvMethod = null;
        target.rvAmount = null;
        target.tvMethodTip = null;
        target.slRemark = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it after unbind.
        viewRemark.setOnClickListener(null);
        viewRemark = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
