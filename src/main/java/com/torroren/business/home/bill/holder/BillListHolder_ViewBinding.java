/*
 * Links a BillListHolder to its row view by looking up both the date-header views and the
 * transaction-row views in source, so every field is set whichever branch bindData later takes.
 * unbind clears all ten fields and marks the binding as cleared; a second call throws
 * IllegalStateException.
 */
package com.torroren.business.home.bill.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class BillListHolder_ViewBinding implements Unbinder {

    public BillListHolder target;

    /**
     * Must run on the UI thread. Each lookup fails with an error naming the field if its id is
     * missing from source or has another view type.
     */
    @UiThread
    public BillListHolder_ViewBinding(BillListHolder target, View source) {
        this.target = target;
        // 日期布局
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_bill_list_date, "field 'tvDate'", CustomTextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.item_bill_list_total, "field 'tvTotal'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_bill_list_count, "field 'tvCount'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.item_bill_list_right, "field 'ivRight'", ImageView.class);
        // The two host layouts are bound as well, so bindData can toggle which half is visible.
        target.llDateHost = Utils.findRequiredViewAsType(source, R.id.item_bill_list_date_host, "field 'llDateHost'", AutoLinearLayout.class);
        // 收款布局
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_bill_list_inner_type, "field 'tvType'", CustomTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_bill_list_inner_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_bill_list_inner_time, "field 'tvTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_bill_list_inner_amount, "field 'tvAmount'", TextView.class);
        target.rlInnerHost = Utils.findRequiredViewAsType(source, R.id.item_bill_list_inner_host, "field 'rlInnerHost'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {

        // Copied to a local before the reset, so the fields can still be nulled after this.target
        // is cleared.
        BillListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // 日期布局
        target.tvDate = null;
        target.tvTotal = null;
        target.tvCount = null;
        target.ivRight = null;
        target.llDateHost = null;
        // 收款布局
        target.tvType = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.rlInnerHost = null;
    }
}
