/*
 * Connects the recruit activity's views to its fields and sends clicks on six views to the
 * activity's one onViewClicked method, then undoes both on unbind. The one-argument constructor
 * passes the window's decor view as the lookup root to the two-argument one, which finds each id
 * under that root. Views that get a click listener are also kept in this object's own fields, so
 * unbind can detach the listeners after it clears the activity's fields. unbind must be called
 * only once, because a second call throws.
 */
package com.torroren.business.manager.distribute.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class DistributionCustomerRecruitActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a later unbind call
   * detects the bindings were already cleared.
   */
  public DistributionCustomerRecruitActivity target;

  /**
   * Each of these six fields keeps a view that has a click listener, so unbind can remove it; the
   * close, one, two and three views are stored only here and not on the activity.
   */
  public View viewTwoCopy;

  public View viewThreeCopy;

  public View viewClose;

  public View viewOne;

  public View viewTwo;

  public View viewThree;

  @UiThread
  public DistributionCustomerRecruitActivity_ViewBinding(
      DistributionCustomerRecruitActivity target) {
    // Looks views up across the whole window content, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionCustomerRecruitActivity_ViewBinding(
      final DistributionCustomerRecruitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class; the quoted text only names the field in that error.
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_share, "field 'rvShare'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_pic, "field 'ivPic'", ImageView.class);
    target.tvOneTitle = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_one_title, "field 'tvOneTitle'", TextView.class);
    target.tvOneContent = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_one_content, "field 'tvOneContent'", TextView.class);
    target.oneLine = Utils.findRequiredView(source, R.id.distribution_customer_recruit_one_line, "field 'oneLine'");
    target.tvTwoTitle = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_two_title, "field 'tvTwoTitle'", TextView.class);
    target.tvTwoContent = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_two_content, "field 'tvTwoContent'", TextView.class);
    target.twoLine = Utils.findRequiredView(source, R.id.distribution_customer_recruit_two_line, "field 'twoLine'");
    target.tvThreeTitle = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_three_title, "field 'tvThreeTitle'", TextView.class);
    target.tvThreeContent = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_three_content, "field 'tvThreeContent'", TextView.class);
    target.threeLine = Utils.findRequiredView(source, R.id.distribution_customer_recruit_three_line, "field 'threeLine'");
    target.llOneHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_one_host, "field 'llOneHost'", AutoLinearLayout.class);
    target.llTwoHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_two_host, "field 'llTwoHost'", AutoLinearLayout.class);
    target.llThreeHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_three_host, "field 'llThreeHost'", AutoLinearLayout.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and kept in viewTwoCopy for listener removal.
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_two_copy, "field 'tvTwoCopy' and method 'onViewClicked'");
    target.tvTwoCopy = Utils.castView(view, R.id.distribution_customer_recruit_two_copy, "field 'tvTwoCopy'", TextView.class);
    viewTwoCopy = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method with the clicked view, so the activity has to
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_three_copy, "field 'tvThreeCopy' and method 'onViewClicked'");
    target.tvThreeCopy = Utils.castView(view, R.id.distribution_customer_recruit_three_copy, "field 'tvThreeCopy'", TextView.class);
    viewThreeCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTwoTipHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_two_tip_host, "field 'llTwoTipHost'", AutoLinearLayout.class);
    target.llThreeTipHost = Utils.findRequiredViewAsType(source, R.id.distribution_customer_recruit_three_tip_host, "field 'llThreeTipHost'", AutoLinearLayout.class);
    // No activity field is set for this view or the three below; the binding holds the only
    // reference, which unbind uses.
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_one, "method 'onViewClicked'");
    viewOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_two, "method 'onViewClicked'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_customer_recruit_three, "method 'onViewClicked'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionCustomerRecruitActivity target = this.target;
    // Reading and nulling target first makes a repeated unbind throw here instead of touching the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the views after unbind.
    target.rvShare = null;
    target.ivPic = null;
    target.tvOneTitle = null;
    target.tvOneContent = null;
    target.oneLine = null;
    target.tvTwoTitle = null;
    target.tvTwoContent = null;
    target.twoLine = null;
    target.tvThreeTitle = null;
    target.tvThreeContent = null;
    target.threeLine = null;
    target.llOneHost = null;
    target.llTwoHost = null;
    target.llThreeHost = null;
    target.tvTwoCopy = null;
    target.tvThreeCopy = null;
    target.llTwoTipHost = null;
    target.llThreeTipHost = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from the views.
    viewTwoCopy.setOnClickListener(null);
    viewTwoCopy = null;
    viewThreeCopy.setOnClickListener(null);
    viewThreeCopy = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
  }
}
