/*
 * Assigns TechProjectHolder's eight view fields from an item layout and clears them again. The
 * constructor looks up each view in source by id and writes it straight into the holder. unbind
 * can succeed only once; after it, the holder's view fields are null.
 */
package com.torroren.business.manager.tech.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class TechProjectHolder_ViewBinding implements Unbinder {
    public TechProjectHolder target;

    @UiThread
    public TechProjectHolder_ViewBinding(TechProjectHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type. The quoted text names the field in that error message.
        target.ivSelect = Utils.findRequiredViewAsType(source, R.id.item_tech_project_select, "field 'ivSelect'", ImageView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_tech_project_head, "field 'ivPic'", ImageView.class);
        target.tvPic = Utils.findRequiredViewAsType(source, R.id.item_tech_project_pic_name, "field 'tvPic'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_tech_project_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.item_tech_project_price, "field 'tvPrice'", TextView.class);
        target.tvVipPrice = Utils.findRequiredViewAsType(source, R.id.item_tech_project_vip_price, "field 'tvVipPrice'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.item_tech_project_count, "field 'tvCount'", TextView.class);
        target.tvNo = Utils.findRequiredViewAsType(source, R.id.item_tech_project_no, "field 'tvNo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TechProjectHolder target = this.target;
        // target is read and cleared before the fields are nulled. A second unbind therefore finds
        // null and throws instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSelect = null;
        target.ivPic = null;
        target.tvPic = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvVipPrice = null;
        target.tvCount = null;
        target.tvNo = null;
    }
}
