/*
 * Links the seven view fields of ChooseBookTechHolder to views in its cell layout by id and
 * expected class, and clears them all in unbind. rlAvatar is bound alongside the avatar image and
 * name views, but the holder's bindData reads only the other six.
 */
package com.torroren.business.home.book.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseBookTechHolder_ViewBinding implements Unbinder {
    public ChooseBookTechHolder target;

    @UiThread
    public ChooseBookTechHolder_ViewBinding(ChooseBookTechHolder target, View source) {
        this.target = target;

        // Each lookup passes the field name for its failure message, so an absent id or a wrong
        // view class stops binding with that field named.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_tv_code, "field 'tvCode'", TextView.class);
        target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_tv_schedule, "field 'tvSchedule'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_tv_status, "field 'tvStatus'", TextView.class);
        target.ivChoose = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_iv_choose, "field 'ivChoose'", ImageView.class);
        target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_book_tech_tv_avatar_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBookTechHolder target = this.target;
        // target is nulled first, which makes each binding object usable once: a second unbind
        // reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder's view fields are null, so bindData would fail if it
        // ran on this holder afterwards.
        target.ivAvatar = null;
        target.tvCode = null;
        target.tvSchedule = null;
        target.tvStatus = null;
        target.ivChoose = null;
        target.rlAvatar = null;
        target.tvName = null;
    }
}
