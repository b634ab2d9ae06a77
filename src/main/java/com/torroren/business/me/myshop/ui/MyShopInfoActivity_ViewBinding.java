/*
 * Connects MyShopInfoActivity to its layout. The constructors look up thirteen views by ID and
 * store them in the activity's public fields, and unbind sets them all back to null. The
 * one-argument form searches the window's decor view, and the two-argument form searches any given
 * root view. No click listeners are bound here: the close item's listener is set in onDataLoaded
 * and the top-up action in initData.
 */
package com.torroren.business.me.myshop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.SettingItemView;

public class MyShopInfoActivity_ViewBinding implements Unbinder {
    public MyShopInfoActivity target;

    @UiThread
    public MyShopInfoActivity_ViewBinding(MyShopInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShopInfoActivity_ViewBinding(MyShopInfoActivity target, View source) {
        this.target = target;

        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_shop_name, "field 'tvShopName'", TextView.class);
        // Each lookup also checks the view's type. For example, the business label must be a
        // CustomLabelLayout and the close item a SettingItemView, or binding fails with the quoted
        // field name.
        target.llBusiness = Utils.findRequiredViewAsType(source, R.id.my_shop_info_business, "field 'llBusiness'", CustomLabelLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_address, "field 'tvAddress'", TextView.class);
        target.tvDoorNo = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_door_no, "field 'tvDoorNo'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_phone, "field 'tvPhone'", TextView.class);
        target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_person_name, "field 'tvPersonName'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_create_time, "field 'tvCreateTime'", TextView.class);
        target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_service_name, "field 'tvServiceName'", TextView.class);
        target.tvDeadTime = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_dead_time, "field 'tvDeadTime'", TextView.class);
        target.llExtra = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_ll, "field 'llExtra'", LinearLayout.class);
        target.tvExtraName = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_name, "field 'tvExtraName'", TextView.class);
        target.tvExtraDeadTime = Utils.findRequiredViewAsType(source, R.id.shop_info_tv_extra_dead_time, "field 'tvExtraDeadTime'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.my_shop_info_tv_close, "field 'tvClose'", SettingItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShopInfoActivity target = this.target;
        // Clearing twice throws, because target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields drops the activity's references to its views. Any later code that
        // reads these fields, onDataLoaded for example, would then meet null.
        target.tvShopName = null;
        target.llBusiness = null;
        target.tvAddress = null;
        target.tvDoorNo = null;
        target.tvPhone = null;
        target.tvPersonName = null;
        target.tvCreateTime = null;
        target.tvServiceName = null;
        target.tvDeadTime = null;
        target.llExtra = null;
        target.tvExtraName = null;
        target.tvExtraDeadTime = null;
        target.tvClose = null;
    }
}
