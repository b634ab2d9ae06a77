/*
 * Wires ImageTextDisplayHolder to its row layout: the constructor finds the text view, the picture
 * RecyclerView and the divider by id and stores them on the holder, and unbind releases them. Each
 * lookup is required, so a layout missing any of these ids fails when the binding is built.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ImageTextDisplayHolder_ViewBinding implements Unbinder {
    public ImageTextDisplayHolder holder;

    @UiThread
    public ImageTextDisplayHolder_ViewBinding(ImageTextDisplayHolder holder, View source) {
        this.holder = holder;

        holder.tvContent = Utils.findRequiredViewAsType(source, R.id.item_image_text_display_content, "field 'tvContent'", TextView.class);
        holder.rvPics = Utils.findRequiredViewAsType(source, R.id.item_image_text_display_pics, "field 'rvPics'", RecyclerView.class);
        holder.line = Utils.findRequiredView(source, R.id.item_image_text_display_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageTextDisplayHolder t = this.holder;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the holder first makes a repeated unbind throw rather than clear the fields
        // twice.
        this.holder = null;

        t.tvContent = null;
        t.rvPics = null;
        t.line = null;
    }
}
