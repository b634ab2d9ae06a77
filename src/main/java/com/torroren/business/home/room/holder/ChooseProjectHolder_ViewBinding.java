/*
 * Attaches a ChooseProjectHolder to its layout. The constructor resolves fourteen views from the
 * source view by id and assigns them to the holder's public fields, and unbind releases them.
 * bindData dereferences every one of these fields, so each must be set before it runs.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ActivityNameTextView;
import com.torroren.business.view.CustomTextView;

public class ChooseProjectHolder_ViewBinding implements Unbinder {
  public ChooseProjectHolder target;

  @UiThread
  public ChooseProjectHolder_ViewBinding(ChooseProjectHolder target, View source) {
    // target is kept so that unbind can reach the same holder later.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view cannot be cast to
    // the given class. The quoted field name goes into that error message.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_choose_project_iv_pic, "field 'ivPic'", ImageView.class);
    target.tvPicName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_pic_name, "field 'tvPicName'", CustomTextView.class);
    // ActivityNameTextView and CustomTextView must be the actual view classes in the layout, or
    // the type check here fails.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_name, "field 'tvName'", ActivityNameTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_count, "field 'tvCount'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_open, "field 'tvOpen'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_choose_project_iv_select, "field 'ivSelect'", ImageView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.item_choose_project_rl, "field 'rlProject'", RelativeLayout.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_code, "field 'tvCode'", CustomTextView.class);
    target.ivHalf = Utils.findRequiredViewAsType(source, R.id.item_choose_project_iv_half, "field 'ivHalf'", ImageView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.item_choose_project_iv_time, "field 'ivTime'", ImageView.class);
    target.ivDiscount = Utils.findRequiredViewAsType(source, R.id.item_choose_project_iv_discount, "field 'ivDiscount'", ImageView.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_during, "field 'tvDuring'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.item_choose_project_tv_member_price, "field 'tvMemberPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseProjectHolder target = this.target;
    // A second unbind throws instead of running again, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every field is null, so bindData on an unbound holder would throw a
    // NullPointerException.
    target.ivPic = null;
    target.tvPicName = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvOpen = null;
    target.ivSelect = null;
    target.rlProject = null;
    target.tvCode = null;
    target.ivHalf = null;
    target.ivTime = null;
    target.ivDiscount = null;
    target.tvDuring = null;
    target.tvMemberPrice = null;
  }
}
