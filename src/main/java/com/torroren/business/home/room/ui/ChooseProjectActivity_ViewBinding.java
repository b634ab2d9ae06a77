/*
 * Fills the activity's view fields by looking each id up under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, so the
 * activity's content must already be set. A binding can be cleared only once.
 */
package com.torroren.business.home.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ChooseProjectActivity_ViewBinding implements Unbinder {

    public ChooseProjectActivity target;

    @UiThread
    public ChooseProjectActivity_ViewBinding(ChooseProjectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseProjectActivity_ViewBinding(ChooseProjectActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field if the view is missing or of the wrong
        // type.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'etSearch'", EditText.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.search_ll_root, "field 'rlSearch'", LinearLayout.class);
        target.chooseProjectRvCategory = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_category, "field 'chooseProjectRvCategory'", RecyclerView.class);
        target.chooseProjectRvProject = Utils.findRequiredViewAsType(source, R.id.choose_project_rv_project, "field 'chooseProjectRvProject'", RecyclerView.class);
        // popupBg is kept as a plain View, so no type check is made for it.
        target.popupBg = Utils.findRequiredView(source, R.id.choose_project_popup_bg, "field 'popupBg'");
        target.llClock = Utils.findRequiredViewAsType(source, R.id.choose_project_ll_clock, "field 'llClock'", LinearLayout.class);
        target.rbTurnClock = Utils.findRequiredViewAsType(source, R.id.choose_project_rb_turn_clock, "field 'rbTurnClock'", RadioButton.class);
        target.rbPointClock = Utils.findRequiredViewAsType(source, R.id.choose_project_rb_point_clock, "field 'rbPointClock'", RadioButton.class);
        target.rbExtraClock = Utils.findRequiredViewAsType(source, R.id.choose_project_rb_extra_clock, "field 'rbExtraClock'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseProjectActivity target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first lets the activity be released even if a later step fails.
        this.target = null;

        target.etSearch = null;
        target.rlSearch = null;
        target.chooseProjectRvCategory = null;
        target.chooseProjectRvProject = null;
        target.popupBg = null;
        target.llClock = null;
        target.rbTurnClock = null;
        target.rbPointClock = null;
        target.rbExtraClock = null;
    }

}
