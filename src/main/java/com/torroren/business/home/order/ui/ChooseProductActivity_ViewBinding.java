/*
 * ButterKnife view binding for ChooseProductActivity: the constructors look up the six annotated
 * views by id and assign them to the activity's fields, and unbind clears them again.
 */
package com.torroren.business.home.order.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseProductActivity_ViewBinding implements Unbinder {
    public ChooseProductActivity target;
    @UiThread
    public ChooseProductActivity_ViewBinding(ChooseProductActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProductActivity_ViewBinding(ChooseProductActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the layout or the view has another type,
        // so the layout and the BindView fields must stay in sync.
        target.chooseProjectRvCategory = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_category, "field 'chooseProjectRvCategory'", RecyclerView.class);
        target.chooseProjectRvProject = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_project, "field 'chooseProjectRvProject'", RecyclerView.class);
        target.popupBg = Utils.findRequiredView(source, R.id.choose_project_popup_bg, "field 'popupBg'");
        target.llNeedTech = Utils.findRequiredViewAsType(source, R.id.choose_project_ll_need_tech, "field 'llNeedTech'", LinearLayout.class);
        target.tvNeedTech = Utils.findRequiredViewAsType(source, R.id.choose_project_tv_need_tech, "field 'tvNeedTech'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.choose_project_tv_confirm, "field 'tvConfirm'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProductActivity target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chooseProjectRvCategory = null;
        target.chooseProjectRvProject = null;
        target.popupBg = null;
        target.llNeedTech = null;
        target.tvNeedTech = null;
        target.tvConfirm = null;
    }
}
