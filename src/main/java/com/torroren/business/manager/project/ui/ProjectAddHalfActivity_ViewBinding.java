/*
 * Binds every view of the project-add layout to the matching field of ProjectAddHalfActivity, and
 * sends clicks on six of those views to the activity's single onViewClicked handler. Both
 * constructors do all the lookups and listener wiring at once. The six clickable views are also
 * kept in fields here so that unbind can detach their listeners later. unbind clears the
 * activity's view fields and these references, and it may run only once per binding.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditNoLayout;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class ProjectAddHalfActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call sees null and throws.
   */
  public ProjectAddHalfActivity target;

  /**
   * These views get a click listener below and are kept so unbind can remove it; the other bound
   * views are held only in the activity's fields.
   */
  public View imageTextView;

  public View processView;

  public View giftView;

  public View clockView;

  public View siteView;

  /**
   * The title bar's right button has no field in the activity; only its click is routed.
   */
  public View barRightView;

  /**
   * Searches from the window's decor view, so any id in the activity's whole content tree can be
   * found; calling this before the layout is set would make the required lookups fail.
   */
  @UiThread
  public ProjectAddHalfActivity_ViewBinding(ProjectAddHalfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup under source throws if its id is missing or, for typed lookups, if the
   * view has another class; the message names the field concerned.
   */
  @UiThread
  public ProjectAddHalfActivity_ViewBinding(final ProjectAddHalfActivity target, View source) {
    this.target = target;

    View view;
    target.enNo = Utils.findRequiredViewAsType(source, R.id.project_add_half_no, "field 'enNo'", CustomEditNoLayout.class);
    target.elName = Utils.findRequiredViewAsType(source, R.id.project_add_half_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    target.llCategory = Utils.findRequiredViewAsType(source, R.id.project_add_half_category, "field 'llCategory'", CustomLabelLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_price, "field 'etPrice'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_price, "field 'tvPrice'", TextView.class);
    target.etDuring = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_during, "field 'etDuring'", EditText.class);
    target.tvDuring = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_during, "field 'tvDuring'", TextView.class);
    target.slTech = Utils.findRequiredViewAsType(source, R.id.project_add_half_tech, "field 'slTech'", CustomSelectLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.project_add_half_iv_head, "field 'ivPic'", ImageView.class);
    target.tvPic = Utils.findRequiredViewAsType(source, R.id.project_add_half_text_pic, "field 'tvPic'", TextView.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_add_half_video, "field 'vlVideo'", CustomVideoLayout.class);
    // Bound as a plain View, so any view type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.project_add_half_line, "field 'line'");
    // For a clickable view the raw view is fetched once, cast for the field, and reused as the
    // listener host; the description names both the field and the method, so a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.project_add_half_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.project_add_half_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    // DebouncingOnClickListener drops further taps that arrive before the previous one is handled,
    // so a quick double tap calls onViewClicked once; the handler tells the sources apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlEffect = Utils.findRequiredViewAsType(source, R.id.project_add_half_effect, "field 'tlEffect'", CustomTagLayout.class);
    view = Utils.findRequiredView(source, R.id.project_add_half_process, "field 'slProcess' and method 'onViewClicked'");
    target.slProcess = Utils.castView(view, R.id.project_add_half_process, "field 'slProcess'", CustomSelectLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAnchor = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_anchor, "field 'etAnchor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.project_add_half_gift, "field 'slGift' and method 'onViewClicked'");
    target.slGift = Utils.castView(view, R.id.project_add_half_gift, "field 'slGift'", CustomSelectLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_add_half_clock, "field 'slClock' and method 'onViewClicked'");
    target.slClock = Utils.castView(view, R.id.project_add_half_clock, "field 'slClock'", CustomSelectLayout.class);
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTurn = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_turn, "field 'etTurn'", EditText.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_turn, "field 'tvTurn'", TextView.class);
    target.etPoint = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_point, "field 'etPoint'", EditText.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_point, "field 'tvPoint'", TextView.class);
    target.etAdd = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_add, "field 'etAdd'", EditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_add, "field 'tvAdd'", TextView.class);
    target.seek = Utils.findRequiredViewAsType(source, R.id.project_add_half_seek, "field 'seek'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.project_add_half_on_site, "field 'slSite' and method 'onViewClicked'");
    target.slSite = Utils.castView(view, R.id.project_add_half_on_site, "field 'slSite'", CustomSelectLayout.class);
    siteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slDiscount = Utils.findRequiredViewAsType(source, R.id.project_add_half_discount, "field 'slDiscount'", CustomSwitchLayout.class);
    target.slOpen = Utils.findRequiredViewAsType(source, R.id.project_add_half_open, "field 'slOpen'", CustomSwitchLayout.class);
    target.slTime = Utils.findRequiredViewAsType(source, R.id.project_add_half_time, "field 'slTime'", CustomSwitchLayout.class);
    // Only the click is bound for this id; the activity keeps no reference to the button.
    view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectAddHalfActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // click-view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Drops the activity's references to every bound view.
    target.enNo = null;
    target.elName = null;
    target.llCategory = null;
    target.etPrice = null;
    target.tvPrice = null;
    target.etDuring = null;
    target.tvDuring = null;
    target.slTech = null;
    target.ivPic = null;
    target.tvPic = null;
    target.vlVideo = null;
    target.line = null;
    target.slImageText = null;
    target.tlEffect = null;
    target.slProcess = null;
    target.etAnchor = null;
    target.slGift = null;
    target.slClock = null;
    target.etTurn = null;
    target.tvTurn = null;
    target.etPoint = null;
    target.tvPoint = null;
    target.etAdd = null;
    target.tvAdd = null;
    target.seek = null;
    target.slSite = null;
    target.slDiscount = null;
    target.slOpen = null;
    target.slTime = null;

    // Removing each listener releases the anonymous listener, which captures target; the field
    // then drops the view itself.
    imageTextView.setOnClickListener(null);
    imageTextView = null;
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
