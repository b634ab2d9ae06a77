/*
 * Connects the views of the sniping edit screen to fields of SnipingEditActivity through
 * ButterKnife, and later releases them. The constructor looks up each required view by resource id
 * under the source view and assigns it to the matching activity field. It also attaches a
 * debouncing click listener to the project selector, the image-text selector and the delete text,
 * and each listener forwards to the activity's onViewClicked. Those three views are kept in fields
 * so that unbind can detach their listeners. unbind is meant to run once after construction, and
 * it clears both the activity's fields and this object's references.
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
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class SnipingEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the bound views. unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    public SnipingEditActivity target;

    /**
     * Held only so that unbind can remove the click listener set on this view. viewImageText and
     * viewDelete below serve the same purpose.
     */
    public View viewProject;
    public View viewImageText;
    public View viewDelete;

    @UiThread
    public SnipingEditActivity_ViewBinding(SnipingEditActivity target) {
        // Searches from the window's decor view, so every id below must exist somewhere in the
        // activity's whole window hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SnipingEditActivity_ViewBinding(final SnipingEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or if the view is not of the given
        // class. The quoted text names the field in that error message.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sniping_add_scroll, "field 'scrollView'", ScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.sniping_add_title, "field 'llTitle'", AutoLinearLayout.class);
        // A clickable view takes two steps. findRequiredView fetches the plain View so the
        // listener can be attached, and castView then types it for the field. The description
        // names both the field and the method for error reporting.
        view = Utils.findRequiredView(source, R.id.sniping_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.sniping_add_project, "field 'slProject'", CustomSelectLayout.class);
        viewProject = view;
        // DebouncingOnClickListener ignores a click that arrives right after another handled
        // click, so a quick double tap reaches onViewClicked once. The handler receives the
        // clicked view p0, which lets one activity method serve all three clickable views.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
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
        view = Utils.findRequiredView(source, R.id.sniping_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view, R.id.sniping_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        viewImageText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.sniping_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.sniping_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.sniping_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.sniping_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.sniping_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
        view = Utils.findRequiredView(source, R.id.sniping_add_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.sniping_add_delete, "field 'tvDelete'", TextView.class);
        viewDelete = view;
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
        // Copies target into a local before nulling the field, so the lines below can still clear
        // the activity's references.
        SnipingEditActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field lets the activity drop its references into the view hierarchy.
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
        target.tbBottom = null;
        target.tvDelete = null;

        // Removing the listeners cuts the link from the views back to the anonymous listeners,
        // which capture target.
        viewProject.setOnClickListener(null);
        viewProject = null;
        viewImageText.setOnClickListener(null);
        viewImageText = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
    }
}
