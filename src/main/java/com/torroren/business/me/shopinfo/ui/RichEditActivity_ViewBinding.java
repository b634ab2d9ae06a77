/*
 * Connects a RichEditActivity to its editor view and to clicks on the picture view. The
 * one-argument constructor searches the whole window through its decor view. The two-argument one
 * assigns target.editor and sets a debouncing listener that calls onViewClicked. unbind runs once
 * and drops the target, the editor field and the click listener.
 */
package com.torroren.business.me.shopinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.editor.RichTextEditor;

public class RichEditActivity_ViewBinding implements Unbinder {
    public RichEditActivity target;

    /**
     * Kept so that unbind can detach the click listener from the picture view.
     */
    public View sourceView;

    @UiThread
    public RichEditActivity_ViewBinding(RichEditActivity target) {
        // The decor view is the search root, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RichEditActivity_ViewBinding(final RichEditActivity target, View source) {
        this.target = target;

        target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichTextEditor.class);
        View view;
        sourceView = view = Utils.findRequiredView(source, R.id.picture, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RichEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editor = null;

        // Clearing the listener removes the view's reference to the activity held by the anonymous
        // listener.
        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
