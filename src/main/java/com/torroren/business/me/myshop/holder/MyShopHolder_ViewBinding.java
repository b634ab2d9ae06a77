/*
 * Connects MyShopHolder to its row layout. The constructor looks up three views by ID and stores
 * them in the holder's public fields, and unbind sets those fields back to null. The quoted text
 * in each lookup names the field in the error raised when a view is missing.
 */
package com.torroren.business.me.myshop.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class MyShopHolder_ViewBinding implements Unbinder {

    public MyShopHolder holder;

    @UiThread
    public MyShopHolder_ViewBinding(MyShopHolder holder, View view) {
        this.holder = holder;
        holder.tvName = Utils.findRequiredViewAsType(view, R.id.item_my_shop_tv_name, "field 'tvName'", TextView.class);
        holder.ivVersion = Utils.findRequiredViewAsType(view, R.id.item_my_shop_iv_version, "field 'ivVersion'", ImageView.class);
        holder.tvDeadLine = Utils.findRequiredViewAsType(view, R.id.item_my_shop_tv_deadline, "field 'tvDeadLine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShopHolder target = this.holder;
        // A second unbind finds holder already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        target.tvName = null;
        target.ivVersion = null;
        target.tvDeadLine = null;
    }
}
