/*
 * Binds SnipingAddActivity's views. The constructor looks up each id in the source view and writes
 * it into the matching public field of the target. It also gives the project row and the
 * image-text row debouncing click listeners, which both call onViewClicked. unbind reverses this
 * by nulling every field and removing both listeners, and it may run only once.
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
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomVideoLayout;

public class SnipingAddActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    public SnipingAddActivity target;

    /**
     * The two views that carry click listeners, kept so that unbind can detach them.
     */
    public View slProjectView;
    public View slImageTextView;

    /**
     * Binds against the activity's window decor view, so the content layout must already be set
     * when this runs.
     */
    @UiThread
    public SnipingAddActivity_ViewBinding(SnipingAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup fails with an error naming the field when the id is missing from source
     * or the view has another type. The quoted strings are used only in those messages.
     */
    @UiThread
    public SnipingAddActivity_ViewBinding(final SnipingAddActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.sniping_add_scroll, "field 'scrollView'", ScrollView.class);
        View view;
        // The project row is both a field and a click target, so it is found once, cast, stored
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.sniping_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.sniping_add_project, "field 'slProject'", CustomSelectLayout.class);
        slProjectView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not open two picker screens.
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
        slImageTextView = view;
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
    }

    /**
     * Clears every bound field and both listeners. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        SnipingAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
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

        // Removing the listeners drops the anonymous listeners' references to the activity.
        slProjectView.setOnClickListener(null);
        slProjectView = null;
        slImageTextView.setOnClickListener(null);
        slImageTextView = null;
    }
}
