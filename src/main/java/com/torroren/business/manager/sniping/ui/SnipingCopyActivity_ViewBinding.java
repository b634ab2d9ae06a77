/*
 * Looks up every widget of the screen's layout by resource id, stores each in a field of the
 * activity, and attaches click handling to the two selector rows. Construction does all the
 * lookups at once, so the activity's view fields are usable only after a binding object has been
 * created. Both click listeners forward to the activity's single onViewClicked method. Calling
 * unbind later nulls the same fields and detaches the listeners; the two calls must happen in that
 * order, and unbind may run only once.
 */
package com.torroren.business.manager.sniping.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SnipingCopyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  public SnipingCopyActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this row.
   */
  public View projectView;

  public View imageTextView;

  @UiThread
  public SnipingCopyActivity_ViewBinding(SnipingCopyActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SnipingCopyActivity_ViewBinding(final SnipingCopyActivity target, View source) {
    this.target = target;
    View view;
    // ButterKnife throws if the id is absent or the view has a different type; the quoted text
    // names the field in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sniping_add_scroll, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.sniping_add_title, "field 'llTitle'", AutoLinearLayout.class);
    // Looked up untyped first because the same view is needed both as the field and as the
    // listener holder.
    view = Utils.findRequiredView(source, R.id.sniping_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.sniping_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectView = view;
    // The debouncing listener drops a second click arriving in quick succession, so a double tap
    // opens the selector once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both click targets reach this one handler, which must tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.elName = Utils.findRequiredViewAsType(source, R.id.sniping_add_name, "field 'elName'", CustomEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.sniping_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.sniping_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.sniping_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.sniping_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.sniping_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.sniping_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.sniping_add_start_time, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.sniping_add_end_time, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.sniping_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.sniping_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.nlDetail = Utils.findRequiredViewAsType(source, R.id.sniping_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
    // Same pattern as the project row: field, saved reference for unbinding, and shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.sniping_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.sniping_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.sniping_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.sniping_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.sniping_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.sniping_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  /**
   * Subclasses overriding this must call it, or fields and listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    SnipingCopyActivity target = this.target;
    // A second unbind fails here rather than silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind sees the marker even though the fields below are still
    // being reset.
    this.target = null;

    target.scrollView = null;
    target.llTitle = null;
    target.slProject = null;
    target.elName = null;
    target.miImage = null;
    target.vlVideo = null;
    target.euPrice = null;
    target.euOriginalPrice = null;
    target.euStock = null;
    target.lcLimit = null;
    target.stStart = null;
    target.stEnd = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.nlDetail = null;
    target.slImageText = null;
    target.dsUseTime = null;
    target.euPeriod = null;
    target.nlInstructions = null;
    target.tbSubmit = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // it after unbinding.
    projectView.setOnClickListener(null);
    projectView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
