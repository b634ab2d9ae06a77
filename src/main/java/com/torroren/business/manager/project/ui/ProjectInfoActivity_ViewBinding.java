/*
 * Binds the project-info screen's views to fields of ProjectInfoActivity and sends taps on nine of
 * them to its onViewClicked. The constructor looks up each view by id under a root view and stores
 * it in the activity. For each clickable view it also keeps the view in a field of its own and
 * attaches a debouncing listener. unbind reverses this: it clears the activity's fields and
 * detaches every listener. It works once per binding, because a second call finds target null and
 * throws.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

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
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class ProjectInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public ProjectInfoActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   * The activity's own field may point at the same view, cast to a custom type.
   */
  public View categoryView;

  public View techView;

  public View imageTextView;

  public View effectView;

  public View processView;

  public View giftView;

  public View barRightView;

  public View clockView;

  public View siteView;

  @UiThread
  public ProjectInfoActivity_ViewBinding(ProjectInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectInfoActivity_ViewBinding(final ProjectInfoActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws an exception naming the quoted field when the id is
    // absent or the view has another type. A layout that drops one of these ids therefore stops
    // binding here instead of leaving a null field.
    target.enNo = Utils.findRequiredViewAsType(source, R.id.project_info_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.project_info_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    // Clickable views are fetched once as a plain View and then cast for the field, so the same
    // instance gets both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.project_info_category, "field 'slCategory' and method 'onViewClicked'");
    target.slCategory = Utils.castView(view, R.id.project_info_category, "field 'slCategory'", CustomSelectLayout.class);
    categoryView = view;
    // Every listener passes the raw view to the same onViewClicked, which must tell them apart by
    // view id. The debouncing base class ignores further taps until a runnable it posts re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.euPrice = Utils.findRequiredViewAsType(source, R.id.project_info_price, "field 'euPrice'", CustomEditUnitLayout.class);
    target.euDuring = Utils.findRequiredViewAsType(source, R.id.project_info_during, "field 'euDuring'", CustomEditUnitLayout.class);
    view = Utils.findRequiredView(source, R.id.project_info_tech, "field 'slTech' and method 'onViewClicked'");
    target.slTech = Utils.castView(view, R.id.project_info_tech, "field 'slTech'", CustomSelectLayout.class);
    techView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.euTurn = Utils.findRequiredViewAsType(source, R.id.project_info_turn, "field 'euTurn'", CustomEditUnitLayout.class);
    target.euPoint = Utils.findRequiredViewAsType(source, R.id.project_info_point, "field 'euPoint'", CustomEditUnitLayout.class);
    target.euAdd = Utils.findRequiredViewAsType(source, R.id.project_info_add, "field 'euAdd'", CustomEditUnitLayout.class);
    target.ilImage = Utils.findRequiredViewAsType(source, R.id.project_info_image, "field 'ilImage'", CustomImageLayout.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_info_video, "field 'vlVideo'", CustomVideoLayout.class);
    view = Utils.findRequiredView(source, R.id.project_info_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.project_info_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_info_effect, "field 'tlEffect' and method 'onViewClicked'");
    target.tlEffect = Utils.castView(view, R.id.project_info_effect, "field 'tlEffect'", CustomTagLayout.class);
    effectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_info_process, "field 'slProcess' and method 'onViewClicked'");
    target.slProcess = Utils.castView(view, R.id.project_info_process, "field 'slProcess'", CustomSelectLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike its neighbours, this field is a plain EditText rather than a custom layout.
    target.etAnchor = Utils.findRequiredViewAsType(source, R.id.project_info_et_anchor, "field 'etAnchor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_info_gift, "field 'slGift' and method 'onViewClicked'");
    target.slGift = Utils.castView(view, R.id.project_info_gift, "field 'slGift'", CustomSelectLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seek = Utils.findRequiredViewAsType(source, R.id.project_info_seek, "field 'seek'", CustomSeekBar.class);
    target.slDiscount = Utils.findRequiredViewAsType(source, R.id.project_info_discount, "field 'slDiscount'", CustomSwitchLayout.class);
    target.slOpen = Utils.findRequiredViewAsType(source, R.id.project_info_open, "field 'slOpen'", CustomSwitchLayout.class);
    view = Utils.findRequiredView(source, R.id.project_info_clock, "field 'slClock' and method 'onViewClicked'");
    target.slClock = Utils.castView(view, R.id.project_info_clock, "field 'slClock'", CustomSelectLayout.class);
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_info_on_site, "field 'slSite' and method 'onViewClicked'");
    target.slSite = Utils.castView(view, R.id.project_info_on_site, "field 'slSite'", CustomSelectLayout.class);
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // bar_right has no field in the activity; it is bound only for its click, so the view is kept
    // solely in barRightView.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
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
    ProjectInfoActivity target = this.target;
    // Reading target into a local first lets the fields below be cleared after this.target is
    // nulled, so a second call fails at this check and not with a NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any access to these fields in the activity sees null.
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

    // Listeners are removed because each anonymous listener captures target and would keep the
    // activity reachable from the view.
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
    siteView.setOnClickListener(null);
    siteView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
