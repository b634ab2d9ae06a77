/*
 * Binds GroupAddActivity's view fields to views found by ID, and wires the project row and the
 * image-text row to its onViewClicked through debouncing click listeners. The constructor assigns
 * every field and both listeners; unbind reverses this by nulling each field and detaching both
 * listeners. unbind may run only once, since a second call finds the target already cleared.
 */
package com.torroren.business.manager.group.ui;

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
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;

/**
 * Keeps the target and the two clickable views so that unbind can null the fields and remove the
 * listeners it set.
 */
public class GroupAddActivity_ViewBinding implements Unbinder {
  public GroupAddActivity target;

  public View projectView;
  public View imageTextView;

  @UiThread
  public GroupAddActivity_ViewBinding(GroupAddActivity target) {
    // Uses the window's decor view as the search root, so any ID in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAddActivity_ViewBinding(final GroupAddActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the ID is missing or the view is of another type, so binding
    // fails at once rather than leaving a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.group_add_scroll, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.group_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.group_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectView = view;
    // A debouncing listener guards the row against taps repeated in quick succession, each of
    // which would otherwise call onViewClicked and open another child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.miImage = Utils.findRequiredViewAsType(source, R.id.group_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.group_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.group_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.group_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.group_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.group_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.utUpType = Utils.findRequiredViewAsType(source, R.id.group_add_up_type, "field 'utUpType'", CustomUpType.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.group_add_seek, "field 'seek'", CustomSeekBar.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.group_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.group_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.nlDetail = Utils.findRequiredViewAsType(source, R.id.group_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
    view = Utils.findRequiredView(source, R.id.group_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.group_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.group_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.group_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running on
    // stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.slProject = null;
    target.miImage = null;
    target.vlVideo = null;
    target.euOriginalPrice = null;
    target.euPrice = null;
    target.euStock = null;
    target.lcLimit = null;
    target.utUpType = null;
    target.seek = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.nlDetail = null;
    target.slImageText = null;
    target.dsUseTime = null;
    target.euPeriod = null;
    target.nlInstructions = null;
    target.tbSubmit = null;

    // Removing the listeners stops the views from calling back into an activity whose fields are
    // now null.
    projectView.setOnClickListener(null);
    projectView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
