/*
 * Finds the code TextView in a row, assigns it to WriteOffCodeHolder, and clears it on unbind.
 */
package com.torroren.business.manager.writeoff.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class WriteOffCodeHolder_ViewBinding implements Unbinder {
    public WriteOffCodeHolder target;

    @UiThread
    public WriteOffCodeHolder_ViewBinding(WriteOffCodeHolder target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView.
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_write_off_code_content, "field 'tvCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteOffCodeHolder target = this.target;
        // The target is nulled before the field is cleared, so any later unbind on this binding
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCode = null;
    }
}
