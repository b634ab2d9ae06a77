/*
 * Connects a RedPackageItemHolder to its row view by looking up each layout id and assigning the
 * found view to the matching public field. The holder's bindData relies on every one of these
 * fields being set. unbind reverses this and clears the target, so one binding can be released
 * only once.
 */
package com.torroren.business.manager.redpackage.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class RedPackageItemHolder_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; its null value is how unbind detects that the
     * bindings were already cleared.
     */
    public RedPackageItemHolder target;

    @UiThread
    public RedPackageItemHolder_ViewBinding(RedPackageItemHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent from the row view or
        // the found view is not of the given class. The quoted field name is what that error
        // message shows, so a failed lookup points straight at the holder field to check.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_red_package_title, "field 'tvTitle'", TextView.class);
        target.llSubHost = Utils.findRequiredViewAsType(source, R.id.item_red_package_sub, "field 'llSubHost'", AutoLinearLayout.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.item_red_package_price, "field 'etPrice'", EditText.class);
        target.tvLabelPrice = Utils.findRequiredViewAsType(source, R.id.item_red_package_label_price, "field 'tvLabelPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.item_red_package_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.ivLimit = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit, "field 'ivLimit'", ImageView.class);
        target.llLimitHost = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit_host, "field 'llLimitHost'", AutoLinearLayout.class);
        target.ivUnLimit = Utils.findRequiredViewAsType(source, R.id.item_red_package_un_limit, "field 'ivUnLimit'", ImageView.class);
        target.llUnLimitHost = Utils.findRequiredViewAsType(source, R.id.item_red_package_un_limit_host, "field 'llUnLimitHost'", AutoLinearLayout.class);
        target.llLimitPriceHost = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit_price_host, "field 'llLimitPriceHost'", AutoLinearLayout.class);
        target.tvLimitType = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit_type, "field 'tvLimitType'", TextView.class);
        target.etLimitPrice = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit_price, "field 'etLimitPrice'", EditText.class);
        target.tvLabelLimitPrice = Utils.findRequiredViewAsType(source, R.id.item_red_package_label_limit_price, "field 'tvLabelLimitPrice'", TextView.class);
        target.tvLimitPriceUnit = Utils.findRequiredViewAsType(source, R.id.item_red_package_limit_price_unit, "field 'tvLimitPriceUnit'", TextView.class);
        // This field is declared as a plain View, so it uses findRequiredView, which checks only
        // that the id exists and does no class check.
        target.space = Utils.findRequiredView(source, R.id.item_red_package_space, "field 'space'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPackageItemHolder target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the guard above already holds even while the
        // fields are still being nulled.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views so they are not kept
        // alive through the holder.
        target.tvTitle = null;
        target.llSubHost = null;
        target.etPrice = null;
        target.tvLabelPrice = null;
        target.tvPriceUnit = null;
        target.ivLimit = null;
        target.llLimitHost = null;
        target.ivUnLimit = null;
        target.llUnLimitHost = null;
        target.llLimitPriceHost = null;
        target.tvLimitType = null;
        target.etLimitPrice = null;
        target.tvLabelLimitPrice = null;
        target.tvLimitPriceUnit = null;
        target.space = null;
    }
}
