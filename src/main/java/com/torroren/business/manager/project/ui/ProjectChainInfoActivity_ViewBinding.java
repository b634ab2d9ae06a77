/*
 * Looks up every view the ProjectChainInfoActivity screen needs under a root view, stores each one
 * in a field of the activity, and connects four of them to the activity's single onViewClicked
 * handler: the tech, image-text and clock selectors and the title bar's right button. The
 * constructor does all of the binding. unbind undoes it by nulling the activity's fields and
 * detaching the listeners, and it may run only once per binding. The four clickable views are also
 * kept in fields here, so unbind can still reach them after the activity's fields are cleared.
 */
package com.torroren.business.manager.project.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torroren.business.R;
import com.torroren.business.view.CustomEditUnitLayout;
import com.torroren.business.view.CustomImageLayout;
import com.torroren.business.view.CustomLabelLayout;
import com.torroren.business.view.CustomSeekBar;
import com.torroren.business.view.CustomSelectLayout;
import com.torroren.business.view.CustomSwitchLayout;
import com.torroren.business.view.CustomTagLayout;
import com.torroren.business.view.CustomVideoLayout;
import com.torroren.business.view.CustomWrapHeightEditLayout;

public class ProjectChainInfoActivity_ViewBinding implements Unbinder {

	/**
	 * Activity being bound. unbind sets this to null, which is how a second unbind call is
	 * detected and refused.
	 */
	public ProjectChainInfoActivity target;

	/**
	 * Views that received a click listener, kept so unbind can remove it. bar_right has no field
	 * in the activity, so barRightView is the only reference to it.
	 */
	public View techView;
	public View imageTextView;
	public View clockView;
	public View barRightView;

	/**
	 * Binds against the window's decor view, so each id below is searched across the whole window,
	 * including the title bar that holds bar_right.
	 */
	@UiThread
	public ProjectChainInfoActivity_ViewBinding(ProjectChainInfoActivity activity) {
		this(activity, activity.getWindow().getDecorView());
	}

	/**
	 * Each required lookup fails with an exception naming the field if its id is absent under
	 * source, so the layout must contain every id used here.
	 */
	@UiThread
	public ProjectChainInfoActivity_ViewBinding(final ProjectChainInfoActivity target,
			View source) {
		this.target = target;

		target.llNo = Utils.findRequiredViewAsType(source, R.id.project_chain_info_no,
				"field 'llNo'", CustomLabelLayout.class);
		target.elName = Utils.findRequiredViewAsType(source, R.id.project_chain_info_name,
				"field 'elName'", CustomWrapHeightEditLayout.class);
		target.llCategory = Utils.findRequiredViewAsType(source, R.id.project_chain_info_category,
				"field 'llCategory'", CustomLabelLayout.class);
		target.euPrice = Utils.findRequiredViewAsType(source, R.id.project_chain_info_price,
				"field 'euPrice'", CustomEditUnitLayout.class);
		target.tvWholePrice = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_whole_price, "field 'tvWholePrice'", TextView.class);
		target.euDuring = Utils.findRequiredViewAsType(source, R.id.project_chain_info_during,
				"field 'euDuring'", CustomEditUnitLayout.class);
		target.tvWholeDuring = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_whole_during, "field 'tvWholeDuring'", TextView.class);
		// A view that is both a field and a click target is first found as a plain View and then
		// cast. The same instance gets the listener and is remembered for unbind.
		View view = Utils.findRequiredView(source, R.id.project_chain_info_tech,
				"field 'slTech' and method 'onViewClicked'");
		target.slTech = Utils.castView(view, R.id.project_chain_info_tech, "field 'slTech'",
				CustomSelectLayout.class);
		techView = view;
		// All four listeners forward the clicked view to onViewClicked, so the activity tells them
		// apart by id. DebouncingOnClickListener drops rapid repeat clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.ilPic = Utils.findRequiredViewAsType(source, R.id.project_chain_info_image,
				"field 'ilPic'", CustomImageLayout.class);
		target.vlVideo = Utils.findRequiredViewAsType(source, R.id.project_chain_info_video,
				"field 'vlVideo'", CustomVideoLayout.class);
		target.line = Utils.findRequiredView(source, R.id.project_chain_info_line, "field 'line'");
		View view2 = Utils.findRequiredView(source, R.id.project_chain_info_image_text,
				"field 'slImageText' and method 'onViewClicked'");
		target.slImageText = Utils.castView(view2, R.id.project_chain_info_image_text,
				"field 'slImageText'", CustomSelectLayout.class);
		imageTextView = view2;
		view2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tlEffect = Utils.findRequiredViewAsType(source, R.id.project_chain_info_effect,
				"field 'tlEffect'", CustomTagLayout.class);
		target.llProcess = Utils.findRequiredViewAsType(source, R.id.project_chain_info_process,
				"field 'llProcess'", CustomLabelLayout.class);
		target.llGift = Utils.findRequiredViewAsType(source, R.id.project_chain_info_gift,
				"field 'llGift'", CustomLabelLayout.class);
		View view3 = Utils.findRequiredView(source, R.id.project_chain_info_clock,
				"field 'slClock' and method 'onViewClicked'");
		target.slClock = Utils.castView(view3, R.id.project_chain_info_clock,
				"field 'slClock'", CustomSelectLayout.class);
		clockView = view3;
		view3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.euTurn = Utils.findRequiredViewAsType(source, R.id.project_chain_info_turn,
				"field 'euTurn'", CustomEditUnitLayout.class);
		target.tvWholeTurn = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_whole_turn, "field 'tvWholeTurn'", TextView.class);
		target.euPoint = Utils.findRequiredViewAsType(source, R.id.project_chain_info_point,
				"field 'euPoint'", CustomEditUnitLayout.class);
		target.tvWholePoint = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_whole_point, "field 'tvWholePoint'", TextView.class);
		target.euAdd = Utils.findRequiredViewAsType(source, R.id.project_chain_info_add,
				"field 'euAdd'", CustomEditUnitLayout.class);
		target.tvWholeAdd = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_whole_add, "field 'tvWholeAdd'", TextView.class);
		target.seek = Utils.findRequiredViewAsType(source, R.id.project_chain_info_seek,
				"field 'seek'", CustomSeekBar.class);
		target.llSite = Utils.findRequiredViewAsType(source, R.id.project_chain_info_on_site,
				"field 'llSite'", CustomLabelLayout.class);
		target.slDiscount = Utils.findRequiredViewAsType(source,
				R.id.project_chain_info_discount, "field 'slDiscount'", CustomSwitchLayout.class);
		target.slOpen = Utils.findRequiredViewAsType(source, R.id.project_chain_info_open,
				"field 'slOpen'", CustomSwitchLayout.class);
		target.slCi = Utils.findRequiredViewAsType(source, R.id.project_chain_info_ci, "field 'slCi'",
				CustomSwitchLayout.class);
		// bar_right is only a click target, and the activity has no field for it.
		View view4 = Utils.findRequiredView(source, R.id.bar_right, "method 'onViewClicked'");
		barRightView = view4;
		view4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading target and then clearing it before anything else makes a second call throw
		// instead of touching views again.
		ProjectChainInfoActivity target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Fields are nulled so the activity no longer holds references to the views after
		// unbinding.
		target.llNo = null;
		target.elName = null;
		target.llCategory = null;
		target.euPrice = null;
		target.tvWholePrice = null;
		target.euDuring = null;
		target.tvWholeDuring = null;
		target.slTech = null;
		target.ilPic = null;
		target.vlVideo = null;
		target.line = null;
		target.slImageText = null;
		target.tlEffect = null;
		target.llProcess = null;
		target.llGift = null;
		target.slClock = null;
		target.euTurn = null;
		target.tvWholeTurn = null;
		target.euPoint = null;
		target.tvWholePoint = null;
		target.euAdd = null;
		target.tvWholeAdd = null;
		target.seek = null;
		target.llSite = null;
		target.slDiscount = null;
		target.slOpen = null;
		target.slCi = null;

		// The anonymous listeners capture the activity, so removing them cuts the views'
		// references back to it.
		techView.setOnClickListener(null);
		techView = null;
		imageTextView.setOnClickListener(null);
		imageTextView = null;
		clockView.setOnClickListener(null);
		clockView = null;
		barRightView.setOnClickListener(null);
		barRightView = null;
	}
}
