/*
 * Shows a collect-money step in which a VIP card's discount applies to order items and goods, then
 * reads back which of them were settled. onCreateView loads the Order2 from the arguments, and
 * initViews binds the widgets. refreshData sorts project items and goods into card-usable and
 * wait-pay lists, builds the adapters, sums earlier payments and runs changeListener. The can-pay
 * adapter calls changeListener on each change; it pushes the card choices into the wait-pay
 * adapter and reports the new amount through the callback. collectOrder splits the wait-pay
 * adapter's contents into settled and unpaid lists on the order.
 */
package com.torroren.business.fragment.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.PaymentMethodAdapter;
import adapter.VipCanPayAdapter;
import adapter.WaitPayAdapter;

import model.GoodsItem;
import model.Order2;
import model.ProjectItem;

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

public class CollectMoneyVipCardFragment extends BaseFragment {
	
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
	// 可用会员卡的商品集合
	ArrayList<GoodsItem> cardItems;
	// 待结算商品集合
	ArrayList<GoodsItem> waitPayCards;
	
	VipCanPayAdapter canPayAdapter;
	WaitPayAdapter waitPayAdapter;
	PaymentMethodAdapter payedAdapter;
	// 待结算总额
	BigDecimal waitPayTotal;
	BigDecimal payedTotal;
	
	// 可消费项目变化时刷新待结算金额
	ChangeListener changeListener = new ChangeListener() {
		
		// Refreshes the wait-pay adapter before summing, so the list and the amount follow the
		// same card choices; waitPayTotal from refreshData is the fixed part and sumVipAmount adds
		// the can-pay share.
		@Override
		public void onChange() {
			BusinessLogger.debug("CollectMoneyChangeListener");
			// 更新待结算项目列表
			waitPayAdapter.refreshVipItems(order.vipCard, canPayAdapter.getCardItems(), canPayAdapter.getItems());
			final String waitPayAmtString = "￥" + waitPayTotal.add(
																AmountUtil.sumVipAmount(order.vipCard, canPayAdapter.getCardItems(), canPayAdapter.getItems())
																).stripTrailingZeros().toPlainString();
	    	waitPayAmt.setText(waitPayAmtString);
	    	
	    	// 回调金额
	    	if (nextStepListener != null) {
	    		nextStepListener.onNextStep("下一步", "待结算金额" + waitPayAmtString);
	    	}
		}
	};
	CollectMoneyCallback nextStepListener;
	
	// 获取订单
	public Order2 collectOrder() {
		// 待结算列表中的项目，已完成的作为结算项目
		ArrayList<ProjectItem> projectItems = new ArrayList<>(waitPayAdapter.getItems());
		// 待结算项目
		ArrayList<ProjectItem> waitPayItems = new ArrayList<>();
		
		ArrayList<GoodsItem> goodsItems = new ArrayList<>(waitPayAdapter.getGoodsItems());
		
		// Moves unfinished items out while walking by index; i-- stops the next item from being
		// skipped. With [A done, B open, C done], B goes to the wait list and A and C stay
		// settled.
		for (int i = 0; i < projectItems.size(); i++) {
			if (projectItems.get(i).isFinished()) { // 根据是否完成确定是结算项目还是待结算项目
				continue;
			}
			waitPayItems.add(projectItems.get(i));
			projectItems.remove(i);
			i--;
		}
		// Only selected goods are kept as paid goods; unselected ones are dropped and go to no
		// other list here.
		for (int i = 0; i < goodsItems.size(); i++) {
			if (goodsItems.get(i).isSelected()) {
				continue;
			}
			goodsItems.remove(i);
			i--;
		}
		// All three order lists are replaced on every call.
		order.waitPayItems = waitPayItems;
		order.vipCardPayedItems = projectItems;
		order.payedGoodsItems = goodsItems;
		
		return order;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		order = (Order2) getArguments().getSerializable("order");
		if (order == null) {
			return null;
		}
		payedTotal = BigDecimal.ZERO;
		// 新建的视图需要重新绑定适配器和表头
		canPayAdapter = null;
		waitPayAdapter = null;
		payedAdapter = null;
		View rootView = inflater.inflate(R.layout.fragment_collect_money_vip_card, container, false);
		initViews(rootView);
		refreshData();
		return rootView;
	}

	// 初始化元素
	private void initViews(View rootView) {
		super.init();
		// 订单金额
		orderAmtText = (TextView) rootView.findViewById(R.id.item_collect_money_order_amt_text);
		orderAmtText.setText("￥" + order.orderAmount.stripTrailingZeros().toPlainString());
		// 用户信息
		userInfoView = (CollectMoneyUserView) rootView.findViewById(R.id.fragment_collect_money_vipcard_user_info);
		userInfoView.bindData((BaseActivity) getActivity(), order.customer);
		userInfoView.setBalanceDetail(order.vipBalance, order.vipCard, null);
		// 可消费项目
		canPayList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_vipcard_canpay_list);
		// 待结算项目
		waitPayLayout = (LinearLayout) rootView.findViewById(R.id.fragment_collect_money_vipcard_waitpay_layout);
		waitPayLayout.setOnClickListener(this);
		waitPayArrow = (ImageView) rootView.findViewById(R.id.fragment_collect_money_vipcard_waitpay_arrow);
		waitPayAmt = (TextView) rootView.findViewById(R.id.fragment_collect_money_vipcard_waitpay_amt);
		waitPayList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_vipcard_waitpay_list);
		// 支付方式
		payedLayout = (LinearLayout) rootView.findViewById(R.id.fragment_collect_money_vipcard_payed_layout);
		payedLayout.setOnClickListener(this);
		payedArrow = (ImageView) rootView.findViewById(R.id.fragment_collect_money_vipcard_payed_arrow);
		payedAmt = (TextView) rootView.findViewById(R.id.fragment_collect_money_vipcard_payed_amt);
		payedList = (MyListView) rootView.findViewById(R.id.fragment_collect_money_vipcard_payed_list);
	}

	// 更新界面数据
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
		if (cardItems == null) {
			cardItems = new ArrayList<>();
		} else {
			cardItems.clear();
		}
		if (waitPayCards == null) {
			waitPayCards = new ArrayList<>();
		} else {
			waitPayCards.clear();
		}
		// 根据是否使用 会员卡分类项目
		if (order.waitPayItems == null) { // 如果该订单中没有待结算项目集合
			for (ProjectItem projectItem : order.projectItems) {
				if (projectItem.canUseVipCard() && projectItem.hasVipDiscount()) {
					canPayItems.add(projectItem);
				} else {
					waitPayItems.add(projectItem);
				}
			}
		} else {
			for (ProjectItem projectItem : order.waitPayItems) {
				if (projectItem.canUseVipCard() && projectItem.hasVipDiscount()) {
					canPayItems.add(projectItem);
				} else {
					waitPayItems.add(projectItem);
				}
			}
		}
		// Goods are split only by canUseVipCard.
		for (GoodsItem goodsItem : order.goodsItems) {
			if (goodsItem.canUseVipCard()) {
				cardItems.add(goodsItem);
			} else {
				waitPayCards.add(goodsItem);
			}
		}
		// 可消费项目列表
		if (canPayAdapter == null) {
			canPayAdapter = new VipCanPayAdapter(context, order.vipCard, cardItems, canPayItems);
			canPayAdapter.setChangeListener(changeListener);
			canPayList.addHeaderView(new DeductHeaderView(context, "项目", "单价", "待收数量", "打折数量"));
			canPayList.setAdapter(canPayAdapter);
		} else {
			canPayAdapter.setData(cardItems, canPayItems);
		}
		// 待结算项目
		if (waitPayAdapter == null) {
			waitPayAdapter = new WaitPayAdapter(context, waitPayCards, waitPayItems);
			waitPayList.addHeaderView(new ItemHeaderView(context, "项目", "单价", "数量", "小计"));
			waitPayList.setAdapter(waitPayAdapter);
		} else {
			// 更新待结算的 项目和卡
			waitPayAdapter.setData(waitPayCards, waitPayItems);
		}
		// Fixed part of the wait-pay amount, from items and goods that cannot use the card;
		// onChange adds the rest.
		waitPayTotal = AmountUtil.sumAmount(waitPayItems, waitPayCards);
		// 支付方式 ，如果两类已结算项目都为空则直接隐藏
		if ((order.payedItems != null && order.payedItems.size() != 0)
				|| (order.timesCardPayedItems != null && order.timesCardPayedItems.size() != 0)) {
			// The section shows if either payedItems or timesCardPayedItems has entries, and its
			// total adds both sums, e.g. 80 plus 40 shows ￥120.
			payedLayout.setVisibility(View.VISIBLE);
			if (payedAdapter == null) {
				payedAdapter = new PaymentMethodAdapter(context, order.payedItems, order.timesCardPayedItems);
				payedList.addHeaderView(new ItemHeaderView(context, "项目", "单价", "收银方式", "小计"));
				payedList.setAdapter(payedAdapter);
			} else {
				payedAdapter.setData(order.payedItems, order.timesCardPayedItems);
			}
			payedAmt.setText("￥" + AmountUtil.sumAmount(order.payedItems, null)
					.add(AmountUtil.sumAmount(order.timesCardPayedItems, null))
					.stripTrailingZeros().toPlainString());
		} else {
			payedLayout.setVisibility(View.GONE);
		}
		
		// Fills the wait-pay list and amount once before any user change; waitPayTotal has to be
		// set before this call.
		changeListener.onChange();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Same toggle as for the payments header: list shown puts the arrow at 180 degrees, hidden
		// at 0.
		case R.id.fragment_collect_money_vipcard_waitpay_layout:
			if (waitPayList.getVisibility() == View.VISIBLE) {
				waitPayList.setVisibility(View.GONE);
				waitPayArrow.setRotation(0);
			} else {
				waitPayList.setVisibility(View.VISIBLE);
				waitPayArrow.setRotation(180);
			}
			break;
		case R.id.fragment_collect_money_vipcard_payed_layout:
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
	
	/**
	 * onChange checks for null on every run, so amounts reach the host only after this has been
	 * called.
	 */
	public void setCallback(CollectMoneyCallback nextStepListener) {
		this.nextStepListener = nextStepListener;
	}
	
}
