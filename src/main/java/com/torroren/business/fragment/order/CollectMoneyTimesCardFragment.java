/*
 * Shows a collect-money step in which the customer's times cards pay for order items, then writes
 * the staff's counts back into the order as settled and unpaid lists. onCreateView reads the
 * Order2 from the arguments, and initViews binds the widgets. refreshData then sorts items into
 * card-payable and wait-pay lists, caps and books card use once per arguments bundle, builds the
 * adapters and runs changeListener. The can-pay adapter calls changeListener on each count change,
 * which refreshes the wait-pay amount and passes it to the callback. The host calls collectOrder
 * to read the result into the same Order2.
 */
package com.torroren.business.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.CanPayAdapter;
import adapter.PaymentMethodAdapter;
import adapter.WaitPayAdapter;

import model.Order2;
import model.ProjectItem;
import model.TimesCardItem;

import listener.CollectMoneyCallback;

import listener.ChangeListener;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.CollectMoneyUserView;
import com.torroren.business.view.DeductHeaderView;
import com.torroren.business.view.ItemHeaderView;
import com.torroren.business.view.MyListView;

import util.AmountUtil;
import app.util.BusinessLogger;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CollectMoneyTimesCardFragment extends BaseFragment {
	
	/**
	 * Taken from the "order" argument on each onCreateView; collectOrder assigns new lists to its
	 * fields.
	 */
	Order2 order;
	
	// 用户信息
	CollectMoneyUserView userInfoView;
	// 实收
	TextView orderAmtText;
	// 可消费项目
	MyListView canPayList;
	// 待结算标题
	LinearLayout waitPayLayout;
	// 是否显示待结算
	ImageView waitPayArrow;
	// 待结算金额
	TextView waitPayAmt;
	// 待结算项目列表
	MyListView waitPayList;
	// 支付方式标题
	LinearLayout payedLayout;
	// 是否显示支付方式
	ImageView payedArrow;
	// 支付方式合计
	TextView payedAmt;
	// 支付方式列表
	MyListView payedList;
	
	// 可消费项目集合
	ArrayList<ProjectItem> canPayItems;
	// 待结算项目集合
	ArrayList<ProjectItem> waitPayItems;
	
	CanPayAdapter canPayAdapter;
	WaitPayAdapter waitPayAdapter;
	PaymentMethodAdapter payedAdapter;
	// 待结算总额
	BigDecimal waitPayTotal;
	BigDecimal zeroAmount;
	// 可消费项目变化时刷新待结算金额
	ChangeListener changeListener = new ChangeListener() {
		
		// Runs from the end of refreshData and from the can-pay adapter; waitPayTotal must already
		// be set, or add fails on null.
		@Override
		public void onChange() {
			// 更新待结算项目
			waitPayAdapter.refreshDeductItems(canPayAdapter.getItems());
			// 待结算金额  = 待结算项目金额 + 可消费项目剩余待结算金额
			String waitPayAmtString = "￥" + waitPayTotal.add(AmountUtil.sumDeductAmount(canPayAdapter.getItems(), null))
    				.stripTrailingZeros().toPlainString();
			// With 120 in fixed wait-pay items and 30 from the card items, this shows ￥150;
			// stripTrailingZeros with toPlainString turns 150.00 into 150.
			waitPayAmt.setText(waitPayAmtString);
			// 回调金额
			if (nextStepListener != null) {
				// The first call from refreshData only reaches the host if setCallback ran before
				// the view was built.
				nextStepListener.onNextStep("下一步", "待结算金额" + waitPayAmtString);
			}
		}
	};
	CollectMoneyCallback nextStepListener;
	
	// 获取订单
	public Order2 collectOrder() {
		// 已结算项目
		ArrayList<ProjectItem> projectItems = new ArrayList<>();
		// 待结算项目 
		ArrayList<ProjectItem> waitPayItems = new ArrayList<>();
		// 先加入不能用次卡抵扣的待结算项目
		waitPayItems.addAll(this.waitPayItems);
		// Each can-pay item splits by deductCount: count 3 with deductCount 2 gives a settled copy
		// of count 2 and a wait-pay copy of count 1; deductCount 0 gives only the wait-pay copy.
		for (ProjectItem item : canPayAdapter.getItems()) {
			// 抵扣数量大于0，则生成一个次卡抵扣的已结算项目
			if (item.getDeductCount() > 0) {
				ProjectItem projectItem = item.copy();
				projectItem.setWaitDeductCount(0);
				projectItem.setCount(item.getDeductCount());
				projectItem.setPayType(4);
				projectItems.add(projectItem);
			} 
			// 未抵扣完的数量，作为待结算项目
			if (item.getCount() > item.getDeductCount()) {
				ProjectItem projectItem = item.copy();
				projectItem.setCount(item.getCount() - item.getDeductCount());
				projectItem.setWaitDeductCount(0);
				waitPayItems.add(projectItem);
			}
		}
		// Both lists are rebuilt on every call and replace the order's earlier ones: non-card wait
		// items first, then the undeducted remainders.
		order.timesCardPayedItems = projectItems;
		order.waitPayItems = waitPayItems;
		// 更新次卡抵扣数据
		order.timesCardItems = canPayAdapter.getTimesCardItems();
		
		for (TimesCardItem timesCardItem : order.timesCardItems) {
			BusinessLogger.debug(timesCardItem.toString());
		}
		return order;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A null order leaves no view and no widgets bound.
		order = (Order2) getArguments().getSerializable("order");
		if (order == null) {
			return null;
		}
		zeroAmount = BigDecimal.ZERO;
		// 新建的视图需要重新绑定适配器和表头
		canPayAdapter = null;
		waitPayAdapter = null;
		payedAdapter = null;
		View rootView = inflater.inflate(R.layout.fragment_collect_money_times_card, container, false);
		initViews(rootView);
		refreshData();
		return rootView;
	}

	private void initViews(View rootView) {
		super.init();
		// 订单金额
		orderAmtText = (TextView) rootView.findViewById(R.id.item_collect_money_order_amt_text);
		orderAmtText.setText("￥" + order.orderAmount.stripTrailingZeros().toPlainString());
		// 用户信息
		userInfoView = (CollectMoneyUserView) rootView.findViewById(R.id.fragment_collect_money_timescard_user_info);
		userInfoView.bindData((BaseActivity) getActivity(), order.customer);
		userInfoView.setBalanceDetail(null, null, order.timesCardItems);
		// 可消费项目
		canPayList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_timescard_canpay_list);
		// 待结算项目
		waitPayLayout = (LinearLayout) rootView.findViewById(R.id.fragment_collect_money_timescard_waitpay_layout);
		waitPayLayout.setOnClickListener(this);
		waitPayArrow = (ImageView) rootView.findViewById(R.id.fragment_collect_money_timescard_waitpay_arrow);
		waitPayAmt = (TextView) rootView.findViewById(R.id.fragment_collect_money_timescard_waitpay_amt);
		waitPayList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_timescard_waitpay_list);
		// 支付方式
		payedLayout = (LinearLayout) rootView.findViewById(R.id.fragment_collect_money_timescard_payed_layout);
		payedLayout.setOnClickListener(this);
		payedArrow = (ImageView) rootView.findViewById(R.id.fragment_collect_money_timescard_payed_arrow);
		payedAmt = (TextView) rootView.findViewById(R.id.fragment_collect_money_timescard_payed_amt);
		payedList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_timescard_payed_list);
	}
	private void refreshData() {
		// 初始化项目列表
		if (canPayItems == null) {
			canPayItems = new ArrayList<>();
		} else {
			canPayItems.clear();
		}
		if (waitPayItems == null) {
			waitPayItems = new ArrayList<>();
		} else {
			waitPayItems.clear();
		}
		// 根据是否使用次卡分类项目
		ArrayList<ProjectItem> projectItems = order.waitPayItems == null ? order.projectItems : order.waitPayItems;
		// order.waitPayItems wins over projectItems whenever it is non-null, even if empty.
		for (ProjectItem projectItem : projectItems) {
			// 不能用次卡的项目，直接加入待结算
			if (!projectItem.canUseTimesCard()) {
				waitPayItems.add(projectItem);
				continue;
			}
			// 过滤客户没有对应次卡的项目
			boolean found = false;
			// An item is offered on a card only if at least one of the order's times cards has the
			// same project id.
			for (TimesCardItem timesCardItem : order.timesCardItems) {
				if (projectItem.getProjectId() == timesCardItem.getProjectId()) {
					found = true;
					break;
				}
			}
			if (found) { // 该项目可用次卡，并且客户有对应次卡
				canPayItems.add(projectItem);
			} else {
				waitPayItems.add(projectItem);
			}
		}
		
		// 次卡抵扣项目
		// The cards' used counts are added once: a rebuilt view reads the same order from the
		// arguments, its counts already added, and the mark beside it.
		if (!getArguments().getBoolean("verified")) {
			verifyItems(canPayItems, order.timesCardItems);
			getArguments().putBoolean("verified", true);
		}
		// 可消费项目列表
		if (canPayAdapter == null) {
			canPayAdapter = new CanPayAdapter(context, canPayItems, order.timesCardItems);
			canPayAdapter.setChangeListener(changeListener);
			canPayList.addHeaderView(new DeductHeaderView(context, "项目", "单价", "待扣数量", "抵扣数量"));
			canPayList.setAdapter(canPayAdapter);
		} else {
			canPayAdapter.setData(canPayItems, order.timesCardItems);
		}
		// 待结算项目
		if (waitPayAdapter == null) {
			waitPayAdapter = new WaitPayAdapter(context, order.goodsItems, waitPayItems);
			waitPayList.addHeaderView(new ItemHeaderView(context, "项目", "单价", "数量", "小计"));
			waitPayList.setAdapter(waitPayAdapter);
		} else {
			waitPayAdapter.setData(order.goodsItems, waitPayItems);
		}
		// Fixed part of the wait-pay amount: non-card items plus the order's goods; onChange adds
		// the card items' share.
		waitPayTotal = AmountUtil.sumAmount(waitPayItems, order.goodsItems);
		// 支付方式
		if (order.payedItems == null || order.payedItems.size() == 0) {
			// With no earlier payments the section is hidden and payedAmt is not updated.
			payedLayout.setVisibility(View.GONE);
		} else {
			payedLayout.setVisibility(View.VISIBLE);
			if (payedAdapter == null) {
				payedAdapter = new PaymentMethodAdapter(context, order.payedItems);
				payedList.addHeaderView(new ItemHeaderView(context, "项目", "单价", "收银方式", "小计"));
				payedList.setAdapter(payedAdapter);
			} else {
				payedAdapter.setData(order.payedItems);
			}
			payedAmt.setText("￥" + AmountUtil.sumAmount(order.payedItems, null)
					.stripTrailingZeros().toPlainString());
		}
		
		changeListener.onChange();
	}
	
	// 按次卡剩余次数限制待扣数量，并累加次卡已用次数
	private void verifyItems(ArrayList<ProjectItem> items, ArrayList<TimesCardItem> timesCardItems) {
		for (ProjectItem projectItem : items) {
			BusinessLogger.debug("校验设置前:" + projectItem.toString());
			for (TimesCardItem timesCardItem : timesCardItems) {
				BusinessLogger.logError("校验:" + timesCardItem.toString());
				if (projectItem.getProjectId() == timesCardItem.getProjectId()) {
					// An exhausted card (used not below total) leaves the item's wait count as it
					// was and books nothing.
					if (timesCardItem.getTotalCount().compareTo(timesCardItem.getUsedCount()) > 0) {
						// 次卡可以抵扣
						int cover = projectItem.isHalfCount() ?
								timesCardItem.getTotalCount().subtract(timesCardItem.getUsedCount()).multiply(new BigDecimal("2")).intValue() :
								timesCardItem.getTotalCount().subtract(timesCardItem.getUsedCount()).intValue();
						// Half-count items take half a use each: total 5, used 3.5 leaves 1.5,
						// doubled to 3; a wait count of 4 is cut to 3 and usedCount grows by 3/2
						// to 5. Without half count the same 1.5 truncates to 1 through intValue.
						cover = Math.min(projectItem.getWaitDeductCount(), cover);
						projectItem.setWaitDeductCount(cover);
						// 更新次卡已用次数
						timesCardItem.setUsedCount(
								timesCardItem.getUsedCount()
								.add(new BigDecimal(cover / (projectItem.isHalfCount() ? 2f : 1f)))
								);
					}
					// Stops at the first card with a matching project id even when it is used up,
					// so a second card for the same project is never drawn on here.
					break;
				}
			}
			BusinessLogger.debug("校验设置后:" + projectItem.toString());
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.fragment_collect_money_timescard_waitpay_layout:
			// Each header click flips its list between shown and hidden, with the arrow at 180
			// degrees when shown and 0 when hidden.
			if (waitPayList.getVisibility() == View.VISIBLE) {
				waitPayList.setVisibility(View.GONE);
				waitPayArrow.setRotation(0);
			} else {
				waitPayList.setVisibility(View.VISIBLE);
				waitPayArrow.setRotation(180);
			}
			break;
		case R.id.fragment_collect_money_timescard_payed_layout:
			if (payedList.getVisibility() == View.VISIBLE) {
				payedList.setVisibility(View.GONE);
				payedArrow.setRotation(0);
			} else {
				payedList.setVisibility(View.VISIBLE);
				payedArrow.setRotation(180);
			}
			break;
		}
	}
	
	public void setCallback(CollectMoneyCallback nextStepListener) {
		this.nextStepListener = nextStepListener;
	}
	
}
