/*
 * Binds the name and number CustomTextViews of a PopupChooseProjectHolder from its item layout and
 * clears them in unbind, following ButterKnife's Unbinder contract. A lookup fails when the id is
 * missing or the view is not a CustomTextView.
 */
package com.torroren.business.home.room.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomTextView;

public class PopupChooseProjectHolder_ViewBinding implements Unbinder {

	public PopupChooseProjectHolder target;

	@UiThread
	public PopupChooseProjectHolder_ViewBinding(PopupChooseProjectHolder target, View source) {
		this.target = target;

		target.tvName = Utils.findRequiredViewAsType(source, R.id.item_popup_choose_project_tv_name, "field 'tvName'", CustomTextView.class);
		target.tvCode = Utils.findRequiredViewAsType(source, R.id.item_popup_choose_project_tv_code, "field 'tvCode'", CustomTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PopupChooseProjectHolder target = this.target;
		// target is nulled before the fields, so a second unbind throws instead of repeating the
		// clearing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvName = null;
		target.tvCode = null;
	}
}
