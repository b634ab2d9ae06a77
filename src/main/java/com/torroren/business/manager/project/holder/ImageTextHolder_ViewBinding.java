/*
 * Fills ImageTextHolder's four view fields from the row layout by id and clears them again on
 * unbind. Each lookup is required and type-checked, so a missing id or a view of another class
 * fails at bind time rather than on first use; miPic must be a CustomMultiImageLayout.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomMultiImageLayout;

public class ImageTextHolder_ViewBinding implements Unbinder {
    public ImageTextHolder holder;

    @UiThread
    public ImageTextHolder_ViewBinding(ImageTextHolder holder, View source) {
        this.holder = holder;

        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.item_image_text_content, "field 'tvContent'", TextView.class);
        holder.ivDel = Utils.findRequiredViewAsType(source, R.id.item_image_text_del, "field 'ivDel'", ImageView.class);
        holder.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_image_text_add, "field 'ivAdd'", ImageView.class);
        holder.miPic = Utils.findRequiredViewAsType(source, R.id.item_image_text_pic, "field 'miPic'", CustomMultiImageLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageTextHolder t = this.holder;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is dropped before the fields, so a second unbind sees null and
        // throws.
        this.holder = null;

        t.tvContent = null;
        t.ivDel = null;
        t.ivAdd = null;
        t.miPic = null;
    }
}
