/*
 * Looks up the two view fields of MemberNotConsumeHolder by id when constructed and nulls them
 * again on unbind, which can succeed only once per binding.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class MemberNotConsumeHolder_ViewBinding implements Unbinder {
    public MemberNotConsumeHolder target;

    @UiThread
    public MemberNotConsumeHolder_ViewBinding(MemberNotConsumeHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source or the view found there has another
        // class.
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_member_not_consume_type, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_member_not_consume_content, "field 'tvContent'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberNotConsumeHolder target = this.target;
        // Thrown on a repeated unbind, because the first call already set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields so that a later call reaches the check above.
        this.target = null;

        target.tvType = null;
        target.tvContent = null;
    }

}
