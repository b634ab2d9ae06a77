/*
 * Fills the six view fields of a DistributionRankHolder from its item layout and clears them again
 * on unbind, in the way Butter Knife's Unbinder works. The holder can only use these fields after
 * the constructor has run, and unbind can only be called once.
 */
package com.torroren.business.manager.distribute.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.ShapeTextView;

public class DistributionRankHolder_ViewBinding implements Unbinder {
  /**
   * Keeps the bound holder until unbind sets it to null, which marks this binding as cleared.
   */
  public DistributionRankHolder target;

  @UiThread
  public DistributionRankHolder_ViewBinding(DistributionRankHolder target, View source) {
    this.target = target;

    // Each lookup needs a view with this id and type inside source; otherwise Butter Knife throws
    // an exception that names the field from the description string.
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_no, "field 'ivNo'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_pic, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_text_pic, "field 'tvPic'", ShapeTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_name, "field 'tvName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_count, "field 'tvCount'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.item_distribute_rank_amount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionRankHolder target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNo = null;
    target.ivPic = null;
    target.tvPic = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvAmount = null;
  }
}
