/*
 * Connects the five view fields of BookMemberHolder to views inside an item layout, and later
 * clears them. The constructor resolves each id with its expected class and writes the result into
 * the target. unbind sets those fields back to null and can succeed only once per binding object.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAgeLayout;

public class BookMemberHolder_ViewBinding implements Unbinder {
    public BookMemberHolder target;

    @UiThread
    public BookMemberHolder_ViewBinding(BookMemberHolder target, View source) {
        this.target = target;

        // Each lookup carries the field name for its failure message, so a layout lacking this id,
        // or holding a view of another class, fails here rather than later inside bindData.
        target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.item_book_member_tv_member_name, "field 'tvMemberName'", TextView.class);
        target.alSex = Utils.findRequiredViewAsType(source, R.id.item_book_member_sex_age, "field 'alSex'", CustomAgeLayout.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.item_book_member_vip, "field 'ivVip'", ImageView.class);
        target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.item_book_member_tv_customer_count, "field 'tvCustomerCount'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_book_member_tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookMemberHolder target = this.target;
        // target is nulled before the view fields are cleared, so a second unbind call reaches
        // this check and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMemberName = null;
        target.alSex = null;
        target.ivVip = null;
        target.tvCustomerCount = null;
        target.tvPhone = null;
    }
}
