/*
 * Connects the eight views of a TimeCutProjectHolder to their ids in the row layout and detaches
 * them on unbind. Each lookup throws if its id is absent from source or if the view has a
 * different class, so a layout change must keep every id and type listed here. unbind clears the
 * holder reference first, so a second call throws.
 */
package com.torroren.business.manager.card.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;
import com.zhy.autolayout.AutoLinearLayout;

public class TimeCutProjectHolder_ViewBinding implements Unbinder {
  public TimeCutProjectHolder holder;

  @UiThread
  public TimeCutProjectHolder_ViewBinding(TimeCutProjectHolder holder, View source) {
    this.holder = holder;
    holder.ivPic = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_pic, "field 'ivPic'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_name, "field 'tvName'", CustomTextView.class);
    holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_price, "field 'tvPrice'", TextView.class);
    holder.tvLeft = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_left, "field 'tvLeft'", CustomTextView.class);
    holder.llOptHost = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_opt_host, "field 'llOptHost'", AutoLinearLayout.class);
    holder.tvSub = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_sub, "field 'tvSub'", TextView.class);
    // etCount must be an EditText because the holder attaches a TextWatcher to it and writes
    // counts into it.
    holder.etCount = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_count, "field 'etCount'", EditText.class);
    holder.tvAdd = Utils.findRequiredViewAsType(source, R.id.item_time_cut_project_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeCutProjectHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulling each field lets the views be released while the holder object itself lives on.
    target.ivPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvLeft = null;
    target.llOptHost = null;
    target.tvSub = null;
    target.etCount = null;
    target.tvAdd = null;
  }
}
