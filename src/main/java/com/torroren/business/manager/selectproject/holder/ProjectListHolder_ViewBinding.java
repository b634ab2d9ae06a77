/*
 * Connects a ProjectListHolder to its row layout. The constructor finds each view by id in the
 * row, casts it to the field's type and stores it in the holder, and unbind later nulls those same
 * fields. The holder must be bound once before its views are used, and unbind may run only once.
 */
package com.torroren.business.manager.selectproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ProjectListHolder_ViewBinding implements Unbinder {

    public ProjectListHolder target;

    @UiThread
    public ProjectListHolder_ViewBinding(ProjectListHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if an id is missing or its view has another
        // type, so the layout and the field types must change together; ivOpen is looked up as a
        // TextView here to match its declaration.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_list_pic, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_project_list_pic_name, "field 'tvPic'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_project_list_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_project_list_price, "field 'tvPrice'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_project_list_no, "field 'tvNo'", TextView.class);
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.item_project_list_open, "field 'ivOpen'", TextView.class);
        target.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_project_list_tv_open, "field 'tvOpen'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.item_project_list_check, "field 'ivCheck'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectListHolder target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPic = null;
        target.tvPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvNo = null;
        target.ivOpen = null;
        target.tvOpen = null;
        target.ivCheck = null;

    }

}
