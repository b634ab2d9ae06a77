/*
 * Binds the group edit screen's views to the activity's fields, wires two click handlers, and
 * undoes all of it on unbind. The one-argument constructor takes the window's decor view and
 * passes it to the two-argument one, which looks up every view by id from that root and fails at
 * once on any missing or wrongly typed view. The two clickable rows are kept in fields so unbind
 * can detach their listeners after nulling the activity's view fields. Unbind may run once per
 * binding, because a second call finds the target already cleared and throws.
 */
package com.torroren.business.manager.group.ui;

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
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomLimitCount;
import com.torroren.business.view.CustomMultiImage;
import com.torroren.business.view.CustomNoticeLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomThreeButtonLayout;
import com.torroren.business.view.CustomTwoButtonLayout;
import com.torroren.business.view.CustomUpType;
import com.torroren.business.view.CustomVideoLayout;
import com.zhy.autolayout.AutoLinearLayout;

public class GroupEditActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as spent.
     */
    public GroupEditActivity target;

    /**
     * Root views of the two clickable rows, kept so unbind can remove their listeners without
     * looking them up again.
     */
    public View viewProject;
    public View viewImageText;

    @UiThread
    public GroupEditActivity_ViewBinding(GroupEditActivity target) {
        // Uses the whole window as the search root, so the activity's content view must already be
        // set when this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupEditActivity_ViewBinding(final GroupEditActivity target, View source) {
        this.target = target;

        target.scrollView = Utils.findRequiredViewAsType(source, R.id.group_add_scroll, "field 'scrollView'", ScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.group_add_title, "field 'llTitle'", AutoLinearLayout.class);
        // Looked up as a plain View first so one reference can be cast into the field and also
        // receive the click listener; the description string names both uses for the error
        // message.
        View view = Utils.findRequiredView(source, R.id.group_add_project, "field 'slProject' and method 'onViewClicked'");
        target.slProject = Utils.castView(view, R.id.group_add_project, "field 'slProject'", CustomSelectLayout.class);
        viewProject = view;
        // The debouncing listener ignores repeat taps that arrive in quick succession. Both rows
        // call the same activity handler, which tells them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {			@Override
         public void doClick(View v) {			target.onViewClicked(v);		}	});
        target.miImage = Utils.findRequiredViewAsType(source, R.id.group_add_image, "field 'miImage'", CustomMultiImage.class);
        target.vlVideo = Utils.findRequiredViewAsType(source, R.id.group_add_video, "field 'vlVideo'", CustomVideoLayout.class);
        target.euOriginalPrice = Utils.findRequiredViewAsType(source, R.id.group_add_original_price, "field 'euOriginalPrice'", CustomEditUnitLayout.class);
        target.euPrice = Utils.findRequiredViewAsType(source, R.id.group_add_price, "field 'euPrice'", CustomEditUnitLayout.class);
        target.euStock = Utils.findRequiredViewAsType(source, R.id.group_add_stock, "field 'euStock'", CustomEditUnitLayout.class);
        target.lcLimit = Utils.findRequiredViewAsType(source, R.id.group_add_limit, "field 'lcLimit'", CustomLimitCount.class);
        target.utUpType = Utils.findRequiredViewAsType(source, R.id.group_add_up_type, "field 'utUpType'", CustomUpType.class);
        target.seek = Utils.findRequiredViewAsType(source, R.id.group_add_seek, "field 'seek'", CustomSeekBar.class);
        target.slShow = Utils.findRequiredViewAsType(source, R.id.group_add_show, "field 'slShow'", CustomSwitchLayout.class);
        target.tvShowTip = Utils.findRequiredViewAsType(source, R.id.group_add_show_tip, "field 'tvShowTip'", TextView.class);
        target.nlDetail = Utils.findRequiredViewAsType(source, R.id.group_add_detail, "field 'nlDetail'", CustomNoticeLayout.class);
        // Same pattern as the project row: one lookup serves the field, the listener and the saved
        // reference that unbind needs.
        View view2 = Utils.findRequiredView(source, R.id.group_add_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view2, R.id.group_add_image_text, "field 'slImageText'", CustomSelectLayout.class);
        viewImageText = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {			@Override
         public void doClick(View v) {			target.onViewClicked(v);		}	});
        target.dsUseTime = Utils.findRequiredViewAsType(source, R.id.group_add_use_time, "field 'dsUseTime'", CustomDaySpacial.class);
        target.euPeriod = Utils.findRequiredViewAsType(source, R.id.group_add_period, "field 'euPeriod'", CustomEditUnitLayout.class);
        target.nlInstructions = Utils.findRequiredViewAsType(source, R.id.group_add_instructions, "field 'nlInstructions'", CustomNoticeLayout.class);
        target.tbSubmit = Utils.findRequiredViewAsType(source, R.id.group_add_tb_submit, "field 'tbSubmit'", CustomTwoButtonLayout.class);
        target.tbBottom = Utils.findRequiredViewAsType(source, R.id.group_add_bottom_host, "field 'tbBottom'", CustomThreeButtonLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupEditActivity target = this.target;
        // Guards against a second unbind: the first call nulls target, so any later call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the activity keeps no reference to
        // views of a layout that is no longer bound.
        target.scrollView = null;
        target.llTitle = null;
        target.slProject = null;
        target.miImage = null;
        target.vlVideo = null;
        target.euOriginalPrice = null;
        target.euPrice = null;
        target.euStock = null;
        target.lcLimit = null;
        target.utUpType = null;
        target.seek = null;
        target.slShow = null;
        target.tvShowTip = null;
        target.nlDetail = null;
        target.slImageText = null;
        target.dsUseTime = null;
        target.euPeriod = null;
        target.nlInstructions = null;
        target.tbSubmit = null;
        target.tbBottom = null;

        // The anonymous listeners capture target. Removing them stops the views from keeping the
        // activity reachable after unbind.
        viewProject.setOnClickListener(null);
        viewProject = null;
        viewImageText.setOnClickListener(null);
        viewImageText = null;
    }
}
