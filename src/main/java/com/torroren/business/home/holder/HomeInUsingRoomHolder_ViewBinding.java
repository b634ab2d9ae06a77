/*
 * ButterKnife binding for the in-use room holder: the constructor fills the holder's ten view
 * fields by id under the given item view, and unbind sets them all back to null.
 */
package com.torroren.business.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class HomeInUsingRoomHolder_ViewBinding implements Unbinder {
    public HomeInUsingRoomHolder target;

    /**
     * source is the item view passed in, and the ids are looked up under it, so it must be the
     * inflated room tile layout.
     */
    @UiThread
    public HomeInUsingRoomHolder_ViewBinding(HomeInUsingRoomHolder target, View source) {
        this.target = target;

        // These are required lookups: a missing id or a view of the wrong class fails at bind
        // time, with the quoted field name in the message, rather than as a null later in
        // bindData.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_name, "field 'tvName'", TextView.class);
        target.ivFirst = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_iv_first, "field 'ivFirst'", ImageView.class);
        target.ivSecond = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_iv_second, "field 'ivSecond'", ImageView.class);
        target.ivThird = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_iv_third, "field 'ivThird'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_time, "field 'tvTime'", TextView.class);
        target.tvFirstNo = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_first_no, "field 'tvFirstNo'", TextView.class);
        target.tvSecondNo = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_second_no, "field 'tvSecondNo'", TextView.class);
        target.tvThirdNo = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_tv_third_no, "field 'tvThirdNo'", TextView.class);
        target.rlRoom = Utils.findRequiredViewAsType(source, R.id.item_home_using_room_rl_room, "field 'rlRoom'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeInUsingRoomHolder target = this.target;
        // The first call nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the holder's view fields are null, so bindData or refreshSelectState must not
        // run on it again.
        target.tvName = null;
        target.ivFirst = null;
        target.ivSecond = null;
        target.ivThird = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.tvFirstNo = null;
        target.tvSecondNo = null;
        target.tvThirdNo = null;
        target.rlRoom = null;
    }
}
