/*
 * Wires VideoListHolder's four view fields (thumbnail, title, size and duration) to views looked
 * up by id in the row layout, and clears them on unbind. The constructor stores the holder as
 * target; unbind reads it, nulls it, then nulls every field, so it can run only once per binding.
 */
package com.torroren.business.me.shopinfo.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class VideoListHolder_ViewBinding implements Unbinder {
    public VideoListHolder target;

    @UiThread
    public VideoListHolder_ViewBinding(VideoListHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the first
        // failure stops the constructor, leaving the later fields unassigned.
        target.ivThumb = Utils.findRequiredViewAsType(source, R.id.item_video_thumb, "field 'ivThumb'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_video_title, "field 'tvTitle'", TextView.class);
        target.tvSize = Utils.findRequiredViewAsType(source, R.id.item_video_size, "field 'tvSize'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.item_video_duration, "field 'tvDuration'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoListHolder target = this.target;
        // Reached on a second call, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivThumb = null;
        target.tvTitle = null;
        target.tvSize = null;
        target.tvDuration = null;
    }
}
