/*
 * Connects SmsTemplateListHolder's two annotated view fields to views found by id under the row's
 * root view, and clears them again. Each lookup requires the view to exist and have the stated
 * type. unbind may run only once: afterwards the holder's fields are null, and a second call
 * throws.
 */
package com.torroren.business.manager.sms.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class SmsTemplateListHolder_ViewBinding implements Unbinder {

    public SmsTemplateListHolder target;

    @UiThread
    public SmsTemplateListHolder_ViewBinding(SmsTemplateListHolder target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_template_list_content, "field 'tvContent'", TextView.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.item_template_list_space, "field 'space'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmsTemplateListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.space = null;
    }
}
