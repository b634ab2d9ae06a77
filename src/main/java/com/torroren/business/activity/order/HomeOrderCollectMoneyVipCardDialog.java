/*
 * Activity shown as a dialog where the order's member-card discount is applied to the order's
 * eligible projects and goods. It reads the order and two flags from the intent, filters projects
 * through CollectFilter and goods through canDiscount, and shows the total before discount, the
 * discount and the total after it. The adapter edits per-item discount counts and calls
 * priceChangeListener to recompute the amounts. Only after OK, onDestroy rebuilds the order's
 * discountProjects and discountGoods and posts the order in a type 4004 EventBus message; cancel
 * or back posts nothing.
 */
package com.torroren.business.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import adapter.VipCanPayAdapter;

import model.GoodsItem;
import model.Order2;
import model.ProjectItem;

import app.event.Message2;

import listener.ChangeListener;

import com.torroren.business.App;
import com.torroren.business.R;
import com.torroren.business.view.DeductHeaderView;
import com.torroren.business.view.MyListView;

import util.AmountUtil;
import util.CollectFilter;
import app.util.DensityUtil;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 结单会员卡打折
 */
public class HomeOrderCollectMoneyVipCardDialog extends AppCompatActivity implements View.OnClickListener {

	Order2 order; // 订单
	boolean isChange = false;
	boolean enabled = true;
	/**
	 * Passed to CollectFilter.canDiscount, so it changes which projects count as discountable.
	 */
	boolean isGroupChecked = false;

	TextView titleView; // 标题
	MyListView canPayListView; // 可打折项目商品列表
	TextView noDataView; // 无数据提示
	TextView priceBeforeView; // 打折前总金额
	TextView priceDiscountView; // 折扣优惠
	TextView priceAfterView; // 打完折最终的金额
	VipCanPayAdapter adapter; // 可打折项目商品listView的adapter

	ArrayList<ProjectItem> selectedItems; // 可打折的项目
	ArrayList<GoodsItem> selectedCards; // 可打折的商品
	/**
	 * Set in refreshData and read by priceChangeListener, so the listener relies on refreshData
	 * having run first.
	 */
	BigDecimal totalPrice; // 所有可打折项目商品的总价格

	// 可打折项目商品改变监听，主要用于对折扣优惠，打折后总价格等的改变
	ChangeListener priceChangeListener = new ChangeListener() {
		@Override
		public void onChange() {
			// Recomputed from the order's discount rate and both lists each time the adapter
			// reports a change, not adjusted incrementally.
			BigDecimal vipPrice = AmountUtil.getDiscountAmount(order.discount, selectedItems, selectedCards);
			priceDiscountView.setText("-￥" + vipPrice.stripTrailingZeros().toPlainString());
			// The after amount is total minus discount, e.g. total 100.00 and discount 20.00 give
			// 80.00, which stripTrailingZeros plus toPlainString display as "￥80".
			priceAfterView.setText("￥" + totalPrice.subtract(vipPrice).stripTrailingZeros().toPlainString());
		}
	};

	/**
	 * Only the OK button sets this, and onDestroy checks it to decide whether the result is
	 * posted.
	 */
	boolean confirmed = false; // 是否已确定

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (Order2) getIntent().getSerializableExtra("order");
		isChange = getIntent().getBooleanExtra("isChange", false);
		isGroupChecked = getIntent().getBooleanExtra("isGroupChecked", false);
		// Without an order the dialog closes before inflating the layout, because initViews reads
		// order.discount; confirmed stays false, so onDestroy does not touch the order.
		if (order == null) {
			finish();
			return;
		}
		setContentView(R.layout.activity_dialog_collect_money_vip_card);
		Window w = getWindow();
		WindowManager.LayoutParams wl = w.getAttributes();
		// The window is two thirds of the screen high and as wide as the screen minus a 10dp
		// margin on each side.
		wl.height = App.screenHeight * 2 / 3;
		wl.width = App.screenWidth - DensityUtil.dip2px(this, 10.0F) * 2;
		w.setAttributes(wl);
		initViews();
		refreshData();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.fragment_collect_money_vip_title);
		canPayListView = (MyListView) findViewById(R.id.fragment_collect_money_vip_canpay_list);
		noDataView = (TextView) findViewById(R.id.fragment_collect_money_vip_no_data);
		priceBeforeView = (TextView) findViewById(R.id.fragment_collect_money_vip_price_before);
		priceDiscountView = (TextView) findViewById(R.id.fragment_collect_money_vip_price_discount);
		priceAfterView = (TextView) findViewById(R.id.fragment_collect_money_vip_price_after);
		findViewById(R.id.fragment_collect_money_vip_cancel).setOnClickListener(this);
		findViewById(R.id.fragment_collect_money_vip_ok).setOnClickListener(this);

		// The rate is shown with trailing zeros removed, e.g. a discount of 8.50 gives the title
		// suffix "(8.5折)".
		String title = "会员卡优惠(" + order.discount.stripTrailingZeros().toString() + "折)";
		titleView.setText(title);
	}

	/**
	 * 刷新可打折项目的数据
	 */
	private void refreshData() {
		// 选择可打折的项目和商品
		if (selectedItems == null) {
			selectedItems = new ArrayList<>();
		} else {
			selectedItems.clear();
		}
		if (selectedCards == null) {
			selectedCards = new ArrayList<>();
		} else {
			selectedCards.clear();
		}
		// 筛选项目
		for (ProjectItem item : order.projects) {
			if (CollectFilter.canDiscount(item, isGroupChecked)) {
				selectedItems.add(item);
			}
		}
		// 筛选商品
		for (GoodsItem item : order.goods) {
			if (item.canDiscount()) {
				selectedCards.add(item);
			}
		}
		// 总金额
		totalPrice = AmountUtil.getTotal(selectedItems, selectedCards);
		priceBeforeView.setText("￥" + totalPrice.stripTrailingZeros().toPlainString());
		// 优惠金额
		BigDecimal vipPrice = AmountUtil.getDiscountAmount(order.discount, selectedItems, selectedCards);
		priceDiscountView.setText("-￥" + vipPrice.stripTrailingZeros().toPlainString());
		// 打完折后总金额
		priceAfterView.setText("￥" + totalPrice.subtract(vipPrice).stripTrailingZeros().toPlainString());
		// 绑定数据
		if (selectedItems.size() > 0 || selectedCards.size() > 0) {
			canPayListView.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			if (adapter == null) {
				adapter = new VipCanPayAdapter(this, order.discount, selectedCards, selectedItems);
				adapter.setChangeListener(priceChangeListener);
				canPayListView.addHeaderView(new DeductHeaderView(HomeOrderCollectMoneyVipCardDialog.this, "项目", "单价", "待打折数量", "打折数量"));
				canPayListView.setAdapter(adapter);
			} else {
				adapter.setData(selectedCards, selectedItems);
			}
		} else {
			// When nothing qualifies the adapter is never created, which onDestroy handles by
			// using empty lists.
			canPayListView.setVisibility(View.GONE);
			noDataView.setVisibility(View.VISIBLE);
			noDataView.setText("无项目可打折");
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_collect_money_vip_cancel: // 取消
			finish();
			break;
		case R.id.fragment_collect_money_vip_ok: // 确定
			// The flag is set before finish so that onDestroy sees it and posts the result.
			confirmed = true;
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (confirmed) {
			Message2 message = new Message2(4004);
			// 重新创建可打折项目list
			if (order.discountProjects == null) {
				order.discountProjects = new ArrayList<>();
			} else {
				order.discountProjects.clear();
			}
			ArrayList<ProjectItem> canPay;
			ArrayList<GoodsItem> cards;
			if (adapter == null) {
				canPay = new ArrayList<>();
				cards = new ArrayList<>();
			} else {
				canPay = adapter.getProjects();
				cards = adapter.getGoods();
			}
			for (ProjectItem item : canPay) {
				if (item.getDiscountCount() > 0) { // 只添加打折数量>0的
					// Only the copy gets its count replaced by the discount count, e.g. a project
					// with count 3 and discount count 2 is added with count 2.
					ProjectItem clone = item.copy();
					clone.setCount(clone.getDiscountCount());
					order.discountProjects.add(clone);
				}
			}
			// 重新创建可打折商品list
			if (order.discountGoods == null) {
				order.discountGoods = new ArrayList<>();
			} else {
				order.discountGoods.clear();
			}
			for (GoodsItem item : cards) {
				if (item.getDiscountCount() > 0) {
					GoodsItem clone = item.copy();
					// Goods counts are doubles, so the discount count is cast before it is stored.
					clone.setCount((double) clone.getDiscountCount());
					order.discountGoods.add(clone);
				}
			}
			// Subscribers to type 4004 receive the same order object with both discount lists
			// rebuilt.
			message.setData(order);
			EventBus.getDefault().post(message);
		}
	}

}
