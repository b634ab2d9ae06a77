/*
 * Connects a ChooseTechHolder to its item layout through ButterKnife's Unbinder contract. The
 * constructor looks up ten child views of the source view by resource id and stores each one,
 * checked against its expected widget type, in a public field of the holder. unbind later clears
 * those same fields. The binding keeps its own reference to the holder in target, so unbind can
 * succeed only once per binding. Construction is marked for the UI thread and must finish before
 * the holder reads any of these view fields.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseTechHolder_ViewBinding implements Unbinder {

	public ChooseTechHolder target;

	@UiThread
	public ChooseTechHolder_ViewBinding(ChooseTechHolder target, View source) {
		this.target = target;

		// findRequiredViewAsType fails when the id is absent from source or the view has another
		// type. The quoted field name is what its error message reports, so a layout change that
		// drops or retypes a view shows up here by field name.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_iv_avatar, "field 'ivAvatar'", ImageView.class);
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_code, "field 'tvCode'", TextView.class);
		target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_schedule, "field 'tvSchedule'", TextView.class);
		target.tvStatus = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_status, "field 'tvStatus'", TextView.class);
		target.tvRoom = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_room, "field 'tvRoom'", TextView.class);
		target.tvClockStatus = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_clock_status, "field 'tvClockStatus'", TextView.class);
		target.ivChoose = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_iv_choose, "field 'ivChoose'", ImageView.class);
		target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_tv_avatar_name, "field 'tvName'", TextView.class);
		target.llStatus = Utils.findRequiredViewAsType(source, R.id.item_choose_tech_ll_status, "field 'llStatus'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChooseTechHolder target = this.target;
		// target is cleared before the fields, so a repeated unbind hits this check and throws
		// instead of nulling the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivAvatar = null;
		target.tvCode = null;
		target.tvSchedule = null;
		target.tvStatus = null;
		target.tvRoom = null;
		target.tvClockStatus = null;
		target.ivChoose = null;
		target.rlAvatar = null;
		target.tvName = null;
		target.llStatus = null;
	}
}
