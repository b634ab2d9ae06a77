/*
 * Links TemplateOuterHolder's tvValue field to the text view with id item_template_outer_value
 * inside the row, and undoes that link on unbind.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TemplateOuterHolder_ViewBinding implements Unbinder {

    public TemplateOuterHolder target;

    @UiThread
    public TemplateOuterHolder_ViewBinding(TemplateOuterHolder target, View source) {
        this.target = target;

        target.tvValue = Utils.findRequiredViewAsType(source, R.id.item_template_outer_value, "field 'tvValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateOuterHolder target = this.target;
        // Clearing target first makes unbind one-shot. A second call finds null and throws instead
        // of touching a holder that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvValue = null;
    }
}
