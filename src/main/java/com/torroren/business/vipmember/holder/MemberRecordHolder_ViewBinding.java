/*
 * Fills MemberRecordHolder's seven view fields by ID from the row view and nulls them again in
 * unbind. A missing or wrongly typed view makes Butterknife throw IllegalStateException, and a
 * second unbind throws as well.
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

public class MemberRecordHolder_ViewBinding implements Unbinder {

    /**
     * Holder being bound; null after unbind, which is what the repeat-call check relies on.
     */
    public MemberRecordHolder target;

    @UiThread
    public MemberRecordHolder_ViewBinding(MemberRecordHolder target, View source) {
        this.target = target;

        // Every lookup is required, so the record item layout must contain each of these seven IDs
        // with a compatible view class.
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.item_member_record_date, "field 'tvDate'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.item_member_record_type, "field 'tvType'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_member_record_content, "field 'tvContent'", TextView.class);
        target.tvContentDiscount = Utils.findRequiredViewAsType(source, R.id.item_member_record_content_discount, "field 'tvContentDiscount'", TextView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_member_record_left, "field 'tvLeft'", TextView.class);
        target.tvLeftDiscount = Utils.findRequiredViewAsType(source, R.id.item_member_record_left_discount, "field 'tvLeftDiscount'", TextView.class);
        target.ivGoTo = Utils.findRequiredViewAsType(source, R.id.item_member_record_go_to, "field 'ivGoTo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberRecordHolder target = this.target;
        // Guards against unbinding twice; the throw happens before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same seven fields the constructor set, so the holder no longer references the
        // row's views.
        target.tvDate = null;
        target.tvType = null;
        target.tvContent = null;
        target.tvContentDiscount = null;
        target.tvLeft = null;
        target.tvLeftDiscount = null;
        target.ivGoTo = null;
    }
}
