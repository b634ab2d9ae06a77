/*
 * Connects the project-add layout's views to a ProjectAddActivity's fields and sends clicks on
 * eight of them to the activity's single onViewClicked handler, which must tell them apart by view
 * id. The constructor looks up each view by id in the source view and stores it on the target. It
 * also keeps the clickable views in its own fields. unbind later nulls the target's fields and
 * removes the listeners. Binding must happen after the layout is set, and unbind may run only
 * once.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class ProjectAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  public ProjectAddActivity target;

  /**
   * These eight fields hold the views that received click listeners, so unbind can still remove
   * those listeners after the target's own fields are nulled.
   */
  public View categoryView;
  public View techView;
  public View imageTextView;
  public View effectView;
  public View processView;
  public View giftView;
  public View clockView;
  public View onSiteView;

  @UiThread
  public ProjectAddActivity_ViewBinding(ProjectAddActivity target) {
    // Uses the window's decor view as the lookup root, so the content layout must already be set
    // on the activity or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectAddActivity_ViewBinding(final ProjectAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing from source or the view has the wrong type, so a layout that drops an id fails here
    // at bind time rather than later as a null field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.project_add_scroll, "field 'scrollView'", ScrollView.class);
    target.enNo = Utils.findRequiredViewAsType(source, R.id.project_add_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.project_add_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    // For clickable views the view is found once as a plain View and then cast for the field, and
    // that same instance gets the listener and is kept in categoryView.
    view = Utils.findRequiredView(source, R.id.project_add_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.project_add_category, "field 'slCategory'", CustomSelectLayout.class);
    categoryView = view;
    // DebouncingOnClickListener ignores further clicks, on any view that uses it, until a reset
    // posted to the main thread runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must
        // switch on its id to know which row was tapped.
        target.onViewClicked(p0);
      }
    });
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.project_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euDuring = Utils.findRequiredViewAsType(source, R.id.project_add_during, "field 'euDuring'", CustomEditUnitLayout.class);
    view = Utils.findRequiredView(source, R.id.project_add_tech, "field 'slTech' and method 'onViewClicked'");
    target.slTech = Utils.castView(view, R.id.project_add_tech, "field 'slTech'", CustomSelectLayout.class);
    techView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.euTurn = Utils.findRequiredViewAsType(source, R.id.project_add_turn, "field 'euTurn'", CustomEditUnitLayout.class);
    target.euPoint = Utils.findRequiredViewAsType(source, R.id.project_add_point, "field 'euPoint'", CustomEditUnitLayout.class);
    target.euAdd = Utils.findRequiredViewAsType(source, R.id.project_add_add, "field 'euAdd'", CustomEditUnitLayout.class);
    target.ilImage = Utils.findRequiredViewAsType(source, R.id.project_add_image, "field 'ilImage'", CustomImageLayout.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.project_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.project_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_add_effect, "field 'tlEffect' and method 'onViewClicked'");
    // The tag layout is a click target like the select layouts, so its field and listener follow
    // the same two-step lookup.
    target.tlEffect = Utils.castView(view, R.id.project_add_effect, "field 'tlEffect'", CustomTagLayout.class);
    effectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_add_process, "field 'slProcess' and method 'onViewClicked'");
    target.slProcess = Utils.castView(view, R.id.project_add_process, "field 'slProcess'", CustomSelectLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // etAnchor is bound as a plain field with no listener, so it needs no stored view for unbind.
    target.etAnchor = Utils.findRequiredViewAsType(source, R.id.project_add_et_anchor, "field 'etAnchor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_add_gift, "field 'slGift' and method 'onViewClicked'");
    target.slGift = Utils.castView(view, R.id.project_add_gift, "field 'slGift'", CustomSelectLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seek = Utils.findRequiredViewAsType(source, R.id.project_add_seek, "field 'seek'", CustomSeekBar.class);
    target.slDiscount = Utils.findRequiredViewAsType(source, R.id.project_add_discount, "field 'slDiscount'", CustomSwitchLayout.class);
    target.slOpen = Utils.findRequiredViewAsType(source, R.id.project_add_open, "field 'slOpen'", CustomSwitchLayout.class);
    view = Utils.findRequiredView(source, R.id.project_add_clock, "field 'slClock' and method 'onViewClicked'");
    target.slClock = Utils.castView(view, R.id.project_add_clock, "field 'slClock'", CustomSelectLayout.class);
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_add_on_site, "field 'slSite' and method 'onViewClicked'");
    target.slSite = Utils.castView(view, R.id.project_add_on_site, "field 'slSite'", CustomSelectLayout.class);
    onSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.project_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddActivity target = this.target;
    // A second unbind call fails here rather than dereferencing the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    // Nulling the target's view fields releases the views while the activity object may live on,
    // and any code reading these fields after unbind sees null.
    target.scrollView = null;
    target.enNo = null;
    target.elName = null;
    target.slCategory = null;
    target.euPrice = null;
    target.euDuring = null;
    target.slTech = null;
    target.euTurn = null;
    target.euPoint = null;
    target.euAdd = null;
    target.ilImage = null;
    target.vlVideo = null;
    target.slImageText = null;
    target.tlEffect = null;
    target.slProcess = null;
    target.etAnchor = null;
    target.slGift = null;
    target.seek = null;
    target.slDiscount = null;
    target.slOpen = null;
    target.slClock = null;
    target.slSite = null;
    target.tbSubmit = null;

    // Each listener's inner class refers to the target, so the listener is removed before the
    // stored view is dropped.
    categoryView.setOnClickListener(null);
    categoryView = null;
    techView.setOnClickListener(null);
    techView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
    effectView.setOnClickListener(null);
    effectView = null;
    processView.setOnClickListener(null);
    processView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    onSiteView.setOnClickListener(null);
    onSiteView = null;
  }
}
