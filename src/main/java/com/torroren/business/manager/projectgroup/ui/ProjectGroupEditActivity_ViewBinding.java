/*
 * Connects the views of a ProjectGroupEditActivity screen to that activity's fields, then releases
 * them again. It looks up the same project_group_add ids as the copy screen. It also binds a
 * three-button bottom bar and a delete text, so three views forward clicks to the activity's
 * single onViewClicked. The two-argument constructor looks up, casts and stores each view under a
 * root view, and attaches the listeners. unbind must run once, after a complete binding, to null
 * every field and detach all three listeners.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class ProjectGroupEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind clears it, and a later unbind sees null and throws.
   */
  public ProjectGroupEditActivity target;

  /**
   * The three click-view fields hold the exact views that got listeners, so unbind can detach
   * them. Each listener holds the activity until it is removed.
   */
  public View projectClickView;
  public View imageTextClickView;
  public View deleteClickView;

  @UiThread
  public ProjectGroupEditActivity_ViewBinding(ProjectGroupEditActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectGroupEditActivity_ViewBinding(final ProjectGroupEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has the wrong type. One missing id aborts the whole binding.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.project_group_add_scroll, "field 'scrollView'", ScrollView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.project_group_add_title, "field 'llTitle'", AutoLinearLayout.class);
    View view;
    // The project row is both a typed field and a click source, so it is fetched once as a View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.project_group_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.project_group_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectClickView = view;
    // The debouncing listener ignores extra clicks until the main thread re-enables it, so a rapid
    // double tap gives a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views share this one callback. The activity must branch on the
        // clicked view, for example on R.id.project_group_add_project,
        // project_group_add_image_text or project_group_add_delete.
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
    // Second clickable row. It is handled the same way as the project row, and its raw View is
    // kept for unbinding.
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
    // Both tbSubmit and tbBottom are required lookups, so the layout this activity uses must
    // contain both, even if only one is shown at a time.
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.project_group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
    target.tbBottom = Utils.findRequiredViewAsType(source, R.id.project_group_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
    // The delete text is the third click source. The description names both the field and the
    // method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.project_group_add_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.project_group_add_delete, "field 'tvDelete'", TextView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Routed to the same onViewClicked as the other two views, with the delete view passed as
        // clickedView.
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target field is cleared before the views, so a repeated unbind throws
    // IllegalStateException instead of running again.
    ProjectGroupEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity. Any later access from the activity reads null.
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
    // The two fields found only on this screen are cleared too, so none of the activity's bound
    // views stays referenced.
    target.tbBottom = null;
    target.tvDelete = null;

    // Detaches all three listeners and drops their views, which releases the activity held by each
    // listener. These calls assume the constructor set all three fields.
    projectClickView.setOnClickListener(null);
    projectClickView = null;
    imageTextClickView.setOnClickListener(null);
    imageTextClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
  }
}
