/*
 * Looks up NoticeItemHolder's six views by id when constructed and sets them to null in unbind.
 * The lookups are required ones, so a layout that lacks a view or has one of the wrong type fails
 * at once with the field name. line is taken as a plain View.
 */
package com.torroren.business.manager.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;

public class NoticeItemHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the bound holder until unbind; null means the bindings are already cleared.
	 */
	public NoticeItemHolder target;

	@UiThread
	public NoticeItemHolder_ViewBinding(NoticeItemHolder target, View source) {
		this.target = target;

		target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_notice_item_content, "field 'tvContent'", TextView.class);
		target.etAnchor = Utils.findRequiredViewAsType(source, R.id.item_notice_item_anchor, "field 'etAnchor'", EditText.class);
		target.tvLabelContent = Utils.findRequiredViewAsType(source, R.id.item_notice_item_label_content, "field 'tvLabelContent'", TextView.class);
		target.ivSub = Utils.findRequiredViewAsType(source, R.id.item_notice_item_sub, "field 'ivSub'", ImageView.class);
		target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_notice_item_add, "field 'ivAdd'", ImageView.class);
		target.line = Utils.findRequiredView(source, R.id.item_notice_item_line, "field 'line'");
	}

	@Override
	@CallSuper
	public void unbind() {
		NoticeItemHolder target = this.target;
		// Unbinding twice throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the view fields are cleared; mode, hint and context on the holder keep their
		// values.
		target.tvContent = null;
		target.etAnchor = null;
		target.tvLabelContent = null;
		target.ivSub = null;
		target.ivAdd = null;
		target.line = null;
	}
}
