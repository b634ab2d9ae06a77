/*
 * Looks up the views that PlatformHolder declares with @BindView in an inflated row and stores
 * them in its fields; unbind later clears them again.
 */
package com.torroren.business.manager.writeoff.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class PlatformHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a second unbind is detected.
     */
    public PlatformHolder target;

    @UiThread
    public PlatformHolder_ViewBinding(PlatformHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class throws here, naming the field in the message.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.item_write_off_platform_pic, "field 'ivPic'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.item_write_off_platform_name, "field 'tvName'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.item_write_off_platform_line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PlatformHolder target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPic = null;
        target.tvName = null;
        target.line = null;
    }
}
