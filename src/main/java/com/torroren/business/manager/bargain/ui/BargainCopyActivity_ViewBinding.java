/*
 * Wires the views of a bargain form layout into fields of a BargainCopyActivity and routes clicks
 * on two of them to the activity, then undoes both on request. The constructor looks up each view
 * by resource id under a source view, casts it to the field's type and stores it directly in the
 * activity. The project and image-text selectors also get click listeners, and this object keeps
 * their views so the listeners can be detached later. unbind() is meant to be called once, after
 * construction, and clears every field and listener it set.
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
import com.zhy.autolayout.AutoLinearLayout;

public class BargainCopyActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; set to null by unbind(), which is how a second unbind()
     * call is detected.
     */
    public BargainCopyActivity target;
    /**
     * Kept only so unbind() can detach the click listener it attached to this view.
     */
    public View projectView;
    public View imageTextView;

    @UiThread
    public BargainCopyActivity_ViewBinding(BargainCopyActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BargainCopyActivity_ViewBinding(final BargainCopyActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.bargain_add_scroll, "field 'scrollView'", ScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.bargain_add_title, "field 'llTitle'", AutoLinearLayout.class);
        View view;
        // Looked up as a plain View first, then cast separately, because the untyped reference is
        // also needed for the listener and for unbind().
        view = Utils.findRequiredView(source, R.id.bargain_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.bargain_add_project, "field 'slProject'", CustomSelectLayout.class);
        projectView = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // fast double tap does not open the selector twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both clickable views call the same method, so the activity must tell them apart
                // by the passed view, for example by its id.
                target.onViewClicked(p0);
            }
        });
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
        // Second clickable view, bound the same way as the project selector above.
        view = Utils.findRequiredView(source, R.id.bargain_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view, R.id.bargain_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        imageTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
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
        BargainCopyActivity target = this.target;
        // Guards against a repeated unbind(), which would otherwise null-dereference the fields
        // cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later call hits the guard above.
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object
        // itself may still be held elsewhere.
        target.scrollView = null;
        target.llTitle = null;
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

        // The anonymous listeners capture the activity, so they are removed as well as the view
        // references, or the views would keep the activity reachable.
        projectView.setOnClickListener(null);
        projectView = null;
        imageTextView.setOnClickListener(null);
        imageTextView = null;
    }
}
