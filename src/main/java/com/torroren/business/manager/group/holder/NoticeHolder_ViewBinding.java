/*
 * Assigns NoticeHolder's six view fields from the row layout by id in the constructor and sets
 * them to null in unbind. Every lookup is a required one, so a missing view or one of the wrong
 * type fails at bind time with the field named in the message. space stays a plain View.
 */
package com.torroren.business.manager.group.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.zhy.autolayout.AutoLinearLayout;

public class NoticeHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the bound holder until unbind clears it; null afterwards.
	 */
	public NoticeHolder target;

	@UiThread
	public NoticeHolder_ViewBinding(NoticeHolder target, View source) {
		this.target = target;

		target.etContent = Utils.findRequiredViewAsType(source, R.id.item_notice_content, "field 'etContent'", EditText.class);
		target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_notice_label_content, "field 'tvContent'", TextView.class);
		target.llSub = Utils.findRequiredViewAsType(source, R.id.item_notice_sub, "field 'llSub'", AutoLinearLayout.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.item_notice_list, "field 'rvList'", RecyclerView.class);
		target.tvTip = Utils.findRequiredViewAsType(source, R.id.item_notice_tip, "field 'tvTip'", TextView.class);
		target.space = Utils.findRequiredView(source, R.id.item_notice_space, "field 'space'");
	}

	@Override
	@CallSuper
	public void unbind() {
		NoticeHolder target = this.target;
		// Calling unbind a second time throws IllegalStateException instead of clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etContent = null;
		target.tvContent = null;
		target.llSub = null;
		target.rvList = null;
		target.tvTip = null;
		target.space = null;
	}
}
