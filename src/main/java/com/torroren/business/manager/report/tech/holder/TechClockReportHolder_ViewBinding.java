/*
 * Connects a TechClockReportHolder to the views inside its row. The constructor looks up each of
 * the twelve views by ID in source and stores it in the matching holder field. unbind later nulls
 * those same fields and drops the holder reference. Utils.findRequiredViewAsType throws if a view
 * is absent or of another class, so the layout must contain every listed ID with a matching type.
 * The quoted field text is used only in that error message.
 */
package com.torroren.business.manager.report.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;

public class TechClockReportHolder_ViewBinding implements Unbinder {
  public TechClockReportHolder target;

  /**
   * Until this constructor has run, the holder's view fields are null, so any use of them before
   * binding fails.
   */
  @UiThread
  public TechClockReportHolder_ViewBinding(TechClockReportHolder target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_no, "field 'tvNo'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_time, "field 'tvTime'", TextView.class);
    target.tvClock = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_clock, "field 'tvClock'", ShapeTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_price, "field 'tvPrice'", TextView.class);
    target.tvAvatar = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_avatar, "field 'tvAvatar'", ShapeTextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_ll_detail, "field 'llDetail'", LinearLayout.class);
    target.llTech = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_ll_tech, "field 'llTech'", LinearLayout.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_ll_tech_info, "field 'llInfo'", LinearLayout.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.item_tech_clock_tv_leave, "field 'tvLeave'", ShapeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechClockReportHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views even if the holder object lives on. Any later use of
    // them through the holder then fails with a NullPointerException.
    target.ivAvatar = null;
    target.tvNo = null;
    target.tvTime = null;
    target.tvClock = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAvatar = null;
    target.llDetail = null;
    target.llTech = null;
    target.llInfo = null;
    target.tvLeave = null;
  }
}
