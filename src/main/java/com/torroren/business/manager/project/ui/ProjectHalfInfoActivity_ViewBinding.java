/*
 * Wires the views of a project-editing screen into ProjectHalfInfoActivity and routes their clicks
 * to it. The constructor looks up each view by resource id under a root view and stores it in the
 * activity's fields. Five select rows and the toolbar's right button get listeners that all
 * forward to the activity's single onViewClicked(View) handler, which tells the sources apart by
 * the view passed in. unbind() later nulls every activity field and detaches those listeners, and
 * may be called only once per instance.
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

public class ProjectHalfInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  public ProjectHalfInfoActivity target;


  /**
   * The clickable views are kept here, not only on the activity, so unbind() can clear their
   * listeners even for the toolbar button, which has no activity field.
   */
  public View imageTextView;
  public View processView;
  public View giftView;
  public View clockView;
  public View onSiteView;
  public View barRightView;

  @UiThread
  public ProjectHalfInfoActivity_ViewBinding(ProjectHalfInfoActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set, or the required lookups below will find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectHalfInfoActivity_ViewBinding(final ProjectHalfInfoActivity activity, View source) {
    this.target = activity;



    // Each required lookup throws IllegalStateException if the id is absent or the view is not of
    // the requested class; the quoted text only names the field in that error message.
    activity.enNo = Utils.findRequiredViewAsType(source, R.id.project_add_half_no, "field 'enNo'", CustomEditNoLayout.class);
    activity.elName = Utils.findRequiredViewAsType(source, R.id.project_add_half_name, "field 'elName'", CustomWrapHeightEditLayout.class);
    activity.llCategory = Utils.findRequiredViewAsType(source, R.id.project_add_half_category, "field 'llCategory'", CustomLabelLayout.class);
    activity.etPrice = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_price, "field 'etPrice'", EditText.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_price, "field 'tvPrice'", TextView.class);
    activity.etDuring = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_during, "field 'etDuring'", EditText.class);
    activity.tvDuring = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_during, "field 'tvDuring'", TextView.class);
    activity.slTech = Utils.findRequiredViewAsType(source, R.id.project_add_half_tech, "field 'slTech'", CustomSelectLayout.class);
    activity.ivPic = Utils.findRequiredViewAsType(source, R.id.project_add_half_iv_head, "field 'ivPic'", ImageView.class);
    activity.tvPic= Utils.findRequiredViewAsType(source, R.id.project_add_half_text_pic, "field 'tvPic'", TextView.class);
    activity.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_add_half_video, "field 'vlVideo'", CustomVideoLayout.class);
    // Bound as a plain View, so no type check is made for this field.
    activity.line  = Utils.findRequiredView(source, R.id.project_add_half_line, "field 'line'");
    // Reused for each clickable row: looked up once, cast into the activity field, remembered for
    // unbind(), then given a listener.
    View view;
    // The description mentions both the field and the handler so a lookup failure points at either
    // use.
    view = Utils.findRequiredView(source, R.id.project_add_half_image_text, "field 'slImageText' and method 'onViewClicked'");
    activity.slImageText  = Utils.castView(view, R.id.project_add_half_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before a previous click has
    // been processed, so quick double taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through unchanged; the activity must branch on its id to know
        // which row was tapped.
        activity.onViewClicked(v);
      }
    });
    activity.tlEffect = Utils.findRequiredViewAsType(source, R.id.project_add_half_effect, "field 'tlEffect'", CustomTagLayout.class);

    // Bound the same way as the image-text row, sharing the same handler.
    view = Utils.findRequiredView(source, R.id.project_add_half_process, "field 'slProcess' and method 'onViewClicked'");
    activity.slProcess  = Utils.castView(view, R.id.project_add_half_process, "field 'slProcess'", CustomSelectLayout.class);
    processView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.etAnchor = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_anchor, "field 'etAnchor'", EditText.class);

    view = Utils.findRequiredView(source, R.id.project_add_half_gift, "field 'slGift' and method 'onViewClicked'");
    activity.slGift  = Utils.castView(view, R.id.project_add_half_gift, "field 'slGift'", CustomSelectLayout.class);
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Same pattern; the order of these lookups does not matter since each only reads from source.
    view = Utils.findRequiredView(source, R.id.project_add_half_clock, "field 'slClock' and method 'onViewClicked'");
    activity.slClock  = Utils.castView(view, R.id.project_add_half_clock, "field 'slClock'", CustomSelectLayout.class);
    clockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });

    activity.etTurn = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_turn, "field 'etTurn'", EditText.class);

    activity.tvTurn = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_turn, "field 'tvTurn'", TextView.class);

    activity.etPoint = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_point, "field 'etPoint'", EditText.class);
    activity.tvPoint = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_point, "field 'tvPoint'", TextView.class);

    activity.etAdd = Utils.findRequiredViewAsType(source, R.id.project_add_half_et_add, "field 'etAdd'", EditText.class);
    activity.tvAdd = Utils.findRequiredViewAsType(source, R.id.project_add_half_tv_add, "field 'tvAdd'", TextView.class);

    activity.seek = Utils.findRequiredViewAsType(source, R.id.project_add_half_seek, "field 'seek'", CustomSeekBar.class);

    // Last of the five select rows that forward to onViewClicked.
    view = Utils.findRequiredView(source, R.id.project_add_half_on_site, "field 'slSite' and method 'onViewClicked'");
    activity.slSite  = Utils.castView(view, R.id.project_add_half_on_site, "field 'slSite'", CustomSelectLayout.class);
    onSiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });

    activity.slDiscount = Utils.findRequiredViewAsType(source, R.id.project_add_half_discount, "field 'slDiscount'", CustomSwitchLayout.class);
    activity.slOpen = Utils.findRequiredViewAsType(source, R.id.project_add_half_open, "field 'slOpen'", CustomSwitchLayout.class);
    // This switch layout is bound from the project_add_half_time id under the field name slCi.
    activity.slCi= Utils.findRequiredViewAsType(source, R.id.project_add_half_time, "field 'slCi'", CustomSwitchLayout.class);
    // Looked up only for its click; nothing is stored on the activity for this view.
    barRightView = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
    barRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has a
    // reference to work on.
    ProjectHalfInfoActivity target = this.target;
    // A second call finds target already null and fails here, before touching the view fields,
    // which are themselves null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity outlives
    // its layout.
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
    target.slCi = null;
    // Safe to dereference because the constructor assigns all six listener views or throws;
    // removing the listener drops each anonymous class's reference to the activity.
    imageTextView.setOnClickListener(null);
    imageTextView = null;
    processView.setOnClickListener(null);
    processView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    onSiteView.setOnClickListener(null);
    onSiteView = null;
    barRightView.setOnClickListener(null);
    barRightView = null;
  }
}
