/*
 * Connects a RecordHolder to its row layout. The constructor looks up each bound view by ID and
 * stores it in the holder's public fields, and unbind later sets those fields back to null.
 */
package com.torroren.business.vipmember.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class RecordHolder_ViewBinding implements Unbinder {

    public RecordHolder target;

    @UiThread
    public RecordHolder_ViewBinding(RecordHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if a view ID is missing from the layout or the view
        // has another type.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_record_date, "field 'tvDate'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_record_type, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_record_content, "field 'tvContent'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_record_left, "field 'tvLeft'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_record_go_to, "field 'ivGoTo'", ImageView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.item_record_more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordHolder target = this.target;
        // Clearing target first makes a second unbind call throw instead of running twice;
        // subclasses that override this must call it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvType = null;
        target.tvContent = null;
        target.tvLeft = null;
        target.ivGoTo = null;
        target.tvMore = null;
    }
}
