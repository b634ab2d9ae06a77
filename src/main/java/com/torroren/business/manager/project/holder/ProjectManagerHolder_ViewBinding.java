/*
 * Connects ProjectManagerHolder's fourteen view fields to the row layout and releases them on
 * unbind. Each field is looked up by its id with a required, type-checked lookup, so a missing id
 * or a view of the wrong class fails as soon as the binding is constructed. The class passed to
 * each lookup has to match the field type declared in the holder.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomProjectNameLayout;

public class ProjectManagerHolder_ViewBinding implements Unbinder {
    public ProjectManagerHolder holder;

    @UiThread
    public ProjectManagerHolder_ViewBinding(ProjectManagerHolder holder, View source) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(source, R.id.item_project_manager_head, "field 'ivPic'", ImageView.class);
        holder.tvPic = Utils.findRequiredViewAsType(source, R.id.item_project_manager_text_pic, "field 'tvPic'", TextView.class);
        holder.pnName = Utils.findRequiredViewAsType(source, R.id.item_project_manager_name, "field 'pnName'", CustomProjectNameLayout.class);
        holder.ivHalf = Utils.findRequiredViewAsType(source, R.id.item_project_manager_half, "field 'ivHalf'", ImageView.class);
        holder.tvNo = Utils.findRequiredViewAsType(source, R.id.item_project_manager_no, "field 'tvNo'", TextView.class);
        holder.tvType = Utils.findRequiredViewAsType(source, R.id.item_project_manager_type, "field 'tvType'", TextView.class);
        holder.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_project_manager_price, "field 'tvPrice'", TextView.class);
        holder.tvOpt = Utils.findRequiredViewAsType(source, R.id.item_project_manager_opt, "field 'tvOpt'", TextView.class);
        holder.ivOpt = Utils.findRequiredViewAsType(source, R.id.item_project_manager_iv_opt, "field 'ivOpt'", ImageView.class);
        // rlOptHost is the tap target for the operations menu and must be a RelativeLayout here.
        holder.rlOptHost = Utils.findRequiredViewAsType(source, R.id.item_project_manager_rl_opt, "field 'rlOptHost'", RelativeLayout.class);
        // ivOffSite and ivOpen are looked up as TextView, matching their declarations, so their
        // layout views must be TextView instances despite the prefix.
        holder.ivOffSite = Utils.findRequiredViewAsType(source, R.id.item_project_manager_off_site, "field 'ivOffSite'", TextView.class);
        holder.tvOffSite = Utils.findRequiredViewAsType(source, R.id.item_project_manager_tv_off_site, "field 'tvOffSite'", TextView.class);
        holder.ivOpen = Utils.findRequiredViewAsType(source, R.id.item_project_manager_open, "field 'ivOpen'", TextView.class);
        holder.tvOpen = Utils.findRequiredViewAsType(source, R.id.item_project_manager_tv_open, "field 'tvOpen'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectManagerHolder t = this.holder;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the holder reference first makes any second unbind throw before touching the
        // fields.
        this.holder = null;

        // Every view field is nulled, so the holder keeps no views once unbound.
        t.ivPic = null;
        t.tvPic = null;
        t.pnName = null;
        t.ivHalf = null;
        t.tvNo = null;
        t.tvType = null;
        t.tvPrice = null;
        t.tvOpt = null;
        t.ivOpt = null;
        t.rlOptHost = null;
        t.ivOffSite = null;
        t.tvOffSite = null;
        t.ivOpen = null;
        t.tvOpen = null;
    }
}
