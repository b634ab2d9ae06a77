/*
 * Binds the views of ProjectViewHalfActivity from a root view, routes six clicks to its
 * onViewClicked, and undoes both in unbind. The two-argument constructor looks up each field by id
 * through ButterKnife's Utils, which throws if a required view is missing or has the wrong type.
 * Clickable rows are also kept in extra View fields so that unbind can detach their listeners
 * after clearing the activity's fields. The one-argument constructor uses the activity window's
 * decor view as the root.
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

public class ProjectViewHalfActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    public ProjectViewHalfActivity target;

    @UiThread
    public ProjectViewHalfActivity_ViewBinding(ProjectViewHalfActivity target) {
        // Uses the decor view, so ids are searched across the whole window's view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectViewHalfActivity_ViewBinding(ProjectViewHalfActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type, so the layout must contain every one of these ids.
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
        // Views that are both fields and click targets are found once, cast for the field, kept in
        // a View field for unbind, and given a listener that forwards to onViewClicked.
        view = Utils.findRequiredView(source, R.id.project_add_half_image_text, "field 'slImageText' and method 'onViewClicked'");
        target.slImageText = Utils.castView(view, R.id.project_add_half_image_text, "field 'slImageText'", CustomSelectLayout.class);
        imageTextView = view;
        // DebouncingOnClickListener drops any click that arrives before the main thread re-enables
        // clicks after the previous one, so a quick double tap does not run onViewClicked twice.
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
        // etAnchor is bound only as a field; onViewClicked moves focus to it before opening the
        // edit dialogs.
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
        onSiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.slDiscount = Utils.findRequiredViewAsType(source, R.id.project_add_half_discount, "field 'slDiscount'", CustomSwitchLayout.class);
        target.slOpen = Utils.findRequiredViewAsType(source, R.id.project_add_half_open, "field 'slOpen'", CustomSwitchLayout.class);
        target.slCi = Utils.findRequiredViewAsType(source, R.id.project_add_half_time, "field 'slCi'", CustomSwitchLayout.class);
        // bar_right has no field on the activity, only the click handler, so the view is kept only
        // in barRightView.
        view = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
        barRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clears target first, so a second call hits the exception above; after that every bound
        // field on the activity is set back to null.
        ProjectViewHalfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Removing the listeners drops their captured reference to the activity; each stored view
        // is then cleared.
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

    /**
     * Click-target views kept only so unbind can remove their listeners; each is null after
     * unbind.
     */
    public View imageTextView;
    public View processView;
    public View giftView;
    public View clockView;
    public View onSiteView;
    public View barRightView;
}
