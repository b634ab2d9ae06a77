/*
 * Connects ImageHolder to its row layout: the constructor looks up the required image view by id
 * and stores it on the holder, and unbind clears both that field and the binding's own holder
 * reference.
 */
package com.torroren.business.manager.project.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class ImageHolder_ViewBinding implements Unbinder {
    public ImageHolder holder;

    @UiThread
    public ImageHolder_ViewBinding(ImageHolder holder, View source) {
        this.holder = holder;

        holder.ivPic = Utils.findRequiredViewAsType(source, R.id.item_pic_image, "field 'ivPic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageHolder t = this.holder;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before the field makes a second unbind call find null and throw
        // instead of running twice.
        this.holder = null;

        t.ivPic = null;
    }
}
