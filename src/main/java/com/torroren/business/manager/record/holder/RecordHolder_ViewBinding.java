/*
 * Connects a RecordHolder to its row view by looking up each layout id and assigning the found
 * view to the matching public field. unbind later clears those fields and the target, so one
 * binding can be released only once.
 */
package com.torroren.business.manager.record.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RecordHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which lets a second unbind call detect that the bindings are already
     * cleared.
     */
    public RecordHolder target;

    @UiThread
    public RecordHolder_ViewBinding(RecordHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent from the row view or the
        // view is not of the given class, and the quoted field name goes into that error message.
        target.space = Utils.findRequiredViewAsType(source, R.id.item_shop_record_space, "field 'space'", Space.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_shop_record_date, "field 'tvDate'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_shop_record_opt, "field 'tvOpt'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_shop_record_content, "field 'tvContent'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_shop_record_left, "field 'tvLeft'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_shop_record_go_to, "field 'ivGoTo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordHolder target = this.target;
        // A second call fails here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references stops the holder from keeping the row's views alive.
        target.space = null;
        target.tvDate = null;
        target.tvOpt = null;
        target.tvContent = null;
        target.tvLeft = null;
        target.ivGoTo = null;
    }
}
