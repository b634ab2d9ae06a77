/*
 * ButterKnife binding for the shortcut holder: finds its icon, title and badge views under the
 * item view and clears them in unbind.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class HomeShortcutHolder_ViewBinding implements Unbinder {
    public HomeShortcutHolder target;

    /**
     * Each field is a required lookup, so a layout that lacks one of the three ids, or holds a
     * different view class, fails in this constructor.
     */
    @UiThread
    public HomeShortcutHolder_ViewBinding(HomeShortcutHolder target, View source) {
        this.target = target;

        target.itemHomeShortcutIvIcon = Utils.findRequiredViewAsType(source, R.id.item_home_shortcut_iv_icon, "field 'itemHomeShortcutIvIcon'", ImageView.class);
        target.itemHomeShortcutTvTitle = Utils.findRequiredViewAsType(source, R.id.item_home_shortcut_tv_title, "field 'itemHomeShortcutTvTitle'", TextView.class);
        target.itemHomeShortcutTvPop = Utils.findRequiredViewAsType(source, R.id.item_home_shortcut_tv_pop, "field 'itemHomeShortcutTvPop'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeShortcutHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled first, so a repeated unbind throws above instead of clearing the fields
        // twice.
        this.target = null;

        target.itemHomeShortcutIvIcon = null;
        target.itemHomeShortcutTvTitle = null;
        target.itemHomeShortcutTvPop = null;
    }
}
