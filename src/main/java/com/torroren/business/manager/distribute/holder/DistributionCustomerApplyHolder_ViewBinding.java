/*
 * Finds the nine views of an application row by id inside a source view and assigns them to the
 * holder's public fields. unbind drops those references and the link to the holder. Binding must
 * come before the holder's bindData uses its fields, and unbind is valid only once.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class DistributionCustomerApplyHolder_ViewBinding implements Unbinder {
    public DistributionCustomerApplyHolder target;

    @UiThread
    public DistributionCustomerApplyHolder_ViewBinding(DistributionCustomerApplyHolder target, View source) {
        this.target = target;

        // The spacer is fetched as a plain View. The image and text views are checked against
        // their classes. A missing id or a wrong type fails with a message that names the field.
        target.space = Utils.findRequiredView(source, R.id.item_distribute_customer_apply_space, "field 'space'");
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_phone, "field 'tvPhone'", TextView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_invite, "field 'tvInvite'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_time, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_status, "field 'tvStatus'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_refuse, "field 'tvRefuse'", TextView.class);
        target.tvPass = Utils.findRequiredViewAsType(source, R.id.item_distribute_customer_apply_pass, "field 'tvPass'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local before it is cleared, so the method can still null the
        // holder's fields after the binding has dropped it. A second call finds null and throws.
        DistributionCustomerApplyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space = null;
        target.ivPic = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvInvite = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.tvRefuse = null;
        target.tvPass = null;
    }
}
