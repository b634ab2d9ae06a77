/*
 * Connects a MainBusinessHolder to the views of its row layout and later releases them. The
 * constructor looks each view up by id under source and stores it in the holder's public fields.
 * unbind reverses this once, after which the binding keeps no reference to the holder.
 */
package com.torroren.business.me.shopinfo.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MainBusinessHolder_ViewBinding implements Unbinder {
    public MainBusinessHolder target;

    @UiThread
    public MainBusinessHolder_ViewBinding(MainBusinessHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the field name in its message if the id is absent or
        // the view has another type, so a layout mismatch fails at bind time.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_category_tv_name, "field 'tvName'", TextView.class);
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.item_category_iv_status, "field 'ivStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainBusinessHolder target = this.target;
        // A second unbind lands here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivStatus = null;
    }
}
