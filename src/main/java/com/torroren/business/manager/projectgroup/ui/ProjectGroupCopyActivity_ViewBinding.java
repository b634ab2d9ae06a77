/*
 * Connects the views of a ProjectGroupCopyActivity screen to that activity's fields, then releases
 * them again. The two-argument constructor looks up each view by resource id under a root view,
 * casts it to the field's type and stores it on the activity. The project row and the image-text
 * row also get click listeners that forward to the activity's onViewClicked. unbind must run once,
 * after a complete binding, to null every field and detach both listeners.
 */
package com.torroren.business.manager.projectgroup.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomAutoGroupLayout;
import com.torroren.business.view.CustomDaySpacial;
import com.torroren.business.view.CustomEditLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomPeopleCount;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSelectTimeLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ProjectGroupCopyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  public ProjectGroupCopyActivity target;

  /**
   * Kept so unbind can remove the project row's listener. That listener holds the activity, so
   * leaving it attached would keep the activity reachable from the view.
   */
  public View projectClickView;
  public View imageTextClickView;

  @UiThread
  public ProjectGroupCopyActivity_ViewBinding(ProjectGroupCopyActivity target) {
    // Searches the activity's whole window, starting from its decor view. The activity's content
    // must already be in place, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectGroupCopyActivity_ViewBinding(final ProjectGroupCopyActivity target, View source) {
    this.target = target;

    // A required lookup throws IllegalStateException when the id is missing under source or the
    // view has the wrong type. The quoted field text is used only in that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.project_group_add_scroll, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.project_group_add_title, "field 'llTitle'", AutoLinearLayout.class);
    // Temporary holder for the clickable rows, which need both a typed field and the raw View that
    // gets the listener.
    View view;
    // The project row is fetched once as a plain View and then cast for the field. The same
    // instance is kept for unbinding and receives the listener.
    view = Utils.findRequiredView(source, R.id.project_group_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.project_group_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectClickView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Both clickable rows call the same onViewClicked, so the activity must tell them apart by
        // the clicked view, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.elName = Utils.findRequiredViewAsType(source, R.id.project_group_add_name, "field 'elName'", CustomEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.project_group_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_group_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.project_group_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.project_group_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euPioneerPrice = Utils.findRequiredViewAsType(source, R.id.project_group_add_pioneer_price, "field 'euPioneerPrice'", CustomEditUnitLayout.class);
    target.pcCount = Utils.findRequiredViewAsType(source, R.id.project_group_add_people_count, "field 'pcCount'", CustomPeopleCount.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.project_group_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.project_group_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.project_group_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.project_group_add_seek, "field 'seek'", CustomSeekBar.class);
    target.autoGroupLayout = Utils.findRequiredViewAsType(source, R.id.project_group_add_auto_group, "field 'autoGroupLayout'", CustomAutoGroupLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.project_group_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.project_group_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.nlDetail = Utils.findRequiredViewAsType(source, R.id.project_group_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
    // Same pattern as the project row: one lookup serves the typed field, the kept reference and
    // the listener.
    view = Utils.findRequiredView(source, R.id.project_group_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.project_group_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.project_group_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.project_group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.project_group_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.project_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and cleared before anything else. A repeated unbind then
    // finds null and throws instead of running twice.
    ProjectGroupCopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field on the activity reads null, so code that touches these views
    // after unbinding gets a NullPointerException.
    target.scrollView = null;
    target.llTitle = null;
    target.slProject = null;
    target.elName = null;
    target.miImage = null;
    target.vlVideo = null;
    target.euOriginalPrice = null;
    target.euPrice = null;
    target.euPioneerPrice = null;
    target.pcCount = null;
    target.lcLimit = null;
    target.stStart = null;
    target.stEnd = null;
    target.seek = null;
    target.autoGroupLayout = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.nlDetail = null;
    target.slImageText = null;
    target.dsUseTime = null;
    target.euPeriod = null;
    target.nlInstructions = null;
    target.tbSubmit = null;

    // Removing the listeners drops their reference to target. These calls need a completed
    // constructor, because the two click-view fields are only set there.
    projectClickView.setOnClickListener(null);
    projectClickView = null;
    imageTextClickView.setOnClickListener(null);
    imageTextClickView = null;
  }
}
