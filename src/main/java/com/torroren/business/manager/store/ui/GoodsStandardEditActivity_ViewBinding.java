/*
 * Looks up three required views under a source view, stores them in the activity's fields, and
 * clears those fields again in unbind; each binding instance serves a single target and can be
 * unbound only once.
 */
package com.torroren.business.manager.store.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.TagsLayout;

public class GoodsStandardEditActivity_ViewBinding implements Unbinder {

    public GoodsStandardEditActivity target;

    @UiThread
    public GoodsStandardEditActivity_ViewBinding(GoodsStandardEditActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsStandardEditActivity_ViewBinding(GoodsStandardEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has a
        // different type.
        target.elName = Utils.findRequiredViewAsType(source, R.id.goods_standard_add_name, "field 'elName'", CustomEditLayout.class);
        target.tlHost = Utils.findRequiredViewAsType(source, R.id.goods_standard_add_value_host, "field 'tlHost'", TagsLayout.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.goods_standard_add_delete, "field 'tvDelete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsStandardEditActivity target = this.target;
        // target is nulled on the first unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.elName = null;
        target.tlHost = null;
        target.tvDelete = null;
    }

}
