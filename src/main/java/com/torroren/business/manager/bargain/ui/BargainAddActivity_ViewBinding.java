/*
 * Binds the views of the bargain-adding screen to fields of BargainAddActivity and sends clicks on
 * two selector rows to the activity's onViewClicked handler. The constructor finds each view by
 * resource id under a root view and assigns it to the matching activity field. Later, unbind nulls
 * those fields and detaches the two click listeners. This class keeps the two clickable views in
 * its own fields so unbind can reach their listeners. Unbind may run only once, because a second
 * call finds target null and throws.
 */
package com.torroren.business.manager.bargain.ui;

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
import com.torroren.business.view.CustomWrapEditUnitLayout;

public class BargainAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is set to null on unbind, and that null is how
   * a repeated unbind is detected.
   */
  public BargainAddActivity target;

  /**
   * These are the views that got click listeners, kept so unbind can remove the listeners without
   * looking the views up again.
   */
  public View projectView;
  public View imageTextView;

  @UiThread
  public BargainAddActivity_ViewBinding(BargainAddActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BargainAddActivity_ViewBinding(final BargainAddActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.bargain_add_scroll, "field 'scrollView'", ScrollView.class);
    // Looked up as a plain View first so the same object can be cast into slProject and also get a
    // click listener. The description string names both uses in the error raised when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.bargain_add_project, "field 'slProject' and method 'onViewClicked'");
    target.slProject = Utils.castView(view, R.id.bargain_add_project, "field 'slProject'", CustomSelectLayout.class);
    projectView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // dispatching, so a fast double tap reaches onViewClicked once. The handler receives the
    // clicked view, so it can tell the project row from the image-text row by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each required lookup throws, naming the field, when the id is absent or the view is not of
    // the stated class, so layout ids and field types must match.
    target.elName = Utils.findRequiredViewAsType(source, R.id.bargain_add_name, "field 'elName'", CustomEditLayout.class);
    target.miImage = Utils.findRequiredViewAsType(source, R.id.bargain_add_image, "field 'miImage'", CustomMultiImage.class);
    target.vlVideo = Utils.findRequiredViewAsType(source, R.id.bargain_add_video, "field 'vlVideo'", CustomVideoLayout.class);
    target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.bargain_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
    target.euLeastCut = Utils.findRequiredViewAsType(source, R.id.bargain_add_least_cut, "field 'euLeastCut'", CustomEditUnitLayout.class);
    target.euFirstCut = Utils.findRequiredViewAsType(source, R.id.bargain_add_first_cut, "field 'euFirstCut'", CustomWrapEditUnitLayout.class);
    target.euTimes = Utils.findRequiredViewAsType(source, R.id.bargain_add_times, "field 'euTimes'", CustomWrapEditUnitLayout.class);
    target.euStock = Utils.findRequiredViewAsType(source, R.id.bargain_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
    target.lcLimit = Utils.findRequiredViewAsType(source, R.id.bargain_add_limit, "field 'lcLimit'", CustomLimitCount.class);
    target.stStart = Utils.findRequiredViewAsType(source, R.id.bargain_add_start_date, "field 'stStart'", CustomSelectTimeLayout.class);
    target.stEnd = Utils.findRequiredViewAsType(source, R.id.bargain_add_end_date, "field 'stEnd'", CustomSelectTimeLayout.class);
    target.slVirtual = Utils.findRequiredViewAsType(source, R.id.bargain_add_virtual, "field 'slVirtual'", CustomSwitchLayout.class);
    target.slShow = Utils.findRequiredViewAsType(source, R.id.bargain_add_show, "field 'slShow'", CustomSwitchLayout.class);
    target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.bargain_add_show_tip, "field 'tvShowTip'", TextView.class);
    target.nlDetail = Utils.findRequiredViewAsType(source, R.id.bargain_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
    // Uses the same find, cast and listen pattern as the project row and shares its onViewClicked
    // handler.
    view = Utils.findRequiredView(source, R.id.bargain_add_image_text, "field 'slImageText' and method 'onViewClicked'");
    target.slImageText = Utils.castView(view, R.id.bargain_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
    imageTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.bargain_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
    target.euPeriod = Utils.findRequiredViewAsType(source, R.id.bargain_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
    target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.bargain_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
    target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.bargain_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BargainAddActivity target = this.target;
    // Reading target into a local and nulling the field before clearing makes a second unbind fail
    // fast rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view references lets those views be garbage-collected once the layout
    // is gone.
    target.scrollView = null;
    target.slProject = null;
    target.elName = null;
    target.miImage = null;
    target.vlVideo = null;
    target.euOriginalPrice = null;
    target.euLeastCut = null;
    target.euFirstCut = null;
    target.euTimes = null;
    target.euStock = null;
    target.lcLimit = null;
    target.stStart = null;
    target.stEnd = null;
    target.slVirtual = null;
    target.slShow = null;
    target.tvShowTip = null;
    target.nlDetail = null;
    target.slImageText = null;
    target.dsUseTime = null;
    target.euPeriod = null;
    target.nlInstructions = null;
    target.tbSubmit = null;

    // Each anonymous listener holds the activity through the final target parameter, so removing
    // the listeners breaks that reference from the views back to the activity.
    projectView.setOnClickListener(null);
    projectView = null;
    imageTextView.setOnClickListener(null);
    imageTextView = null;
  }
}
