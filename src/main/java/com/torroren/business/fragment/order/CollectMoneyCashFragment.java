/*
 * Drives a checkout screen that settles one order: it loads the order from the server, takes off
 * deposit, group-buy, times-card and member-card savings, and splits what remains across member
 * balance, cash, alipay, weixin and bank inputs. A successful load fills the shared order object
 * and starts the chain refreshTimesCard, refreshVipCard, refreshVipCardList, recalculate, and
 * refreshGroup runs in front of that chain whenever the group choice changes. Dialog screens send
 * their picks back as EventBus messages, and onEventMainThread uses them to replace the order or
 * charge amount and rerun the matching step. recalculate fixes remainAmt and can prefill a lone
 * payment field; the field watchers store the typed amounts, and updateUnpaid compares their sum
 * with remainAmt to drive the host's pay button. confirmPay sends the totals with CollectPayTask,
 * and payCallback opens the result screen on success.
 */
package com.torroren.business.fragment.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cg.WaitPayAdapter;
import cg.ItemListAdapter;

import model.Order2;
import model.GoodsItem;
import model.ProjectItem;
import model.TimesCardItem;
import model.VipMember;

import app.call.DecimalMaxWatcher;
import listener.CollectMoneyCallback;

import app.event.Message2;

import co.DiscountTask;

import net.ApiCallbacks;

import com.torroren.business.R;
import com.torroren.business.activity.BaseActivity;
import com.torroren.business.activity.HomeVipAdd1;
import com.torroren.business.activity.order.HomeOrderCollectMoneyChargeDialog;
import com.torroren.business.activity.order.HomeOrderCollectMoneyGroupDialog;
import com.torroren.business.activity.order.HomeOrderCollectMoneyResultActivity;
import com.torroren.business.activity.order.HomeOrderCollectMoneyTimesCardDialog;
import com.torroren.business.activity.order.HomeOrderCollectMoneyVipCardDialog;
import com.torroren.business.fragment.BaseFragment;
import com.torroren.business.view.CollectMoneyUserView;
import com.torroren.business.view.DisableCheckBox;
import com.torroren.business.view.MyListView;
import com.torroren.business.view.ItemHeaderView;
import com.torroren.business.activity.HomeVipActivity;

import request.OrderDetailTask;
import cu.CollectPayTask;

import app.util.ToastUtil;
import util.CollectFilter;
import util.ErrorHandler;
import util.AmountUtil;
import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The host supplies userId and orderId arguments and a CollectMoneyCallback through setCallback.
 * onClick overrides the base fragment's handler and is also the listener passed with
 * setOnClickListener(this).
 */
public class CollectMoneyCashFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
	
	/**
	 * Customer id from the arguments. Zero means the screen started without a customer, so the
	 * member box opens a member picker instead of showing member sections. This field is never
	 * reassigned, so a member picked later lives only in the order's user id.
	 */
	int userId = 0;
	String userPhone = "";
	/**
	 * Order being settled. A value of zero or below finishes the host activity right after the
	 * arguments are read.
	 */
	int orderId = 0;
	/**
	 * Shared state for the whole screen. Dialog results in onEventMainThread can replace this
	 * object entirely, so code must always read it through the field rather than keep its own
	 * reference.
	 */
	Order2 order;
	
	ScrollView scrollView;		//滚动View
	LinearLayout amtLayout;		//消费金额
	TextView amtText;
	ImageView amtArrow;
	MyListView orderList;		//消费项目列表
	/**
	 * Deposit returned to the customer, set again on every recalculate pass. confirmPay subtracts
	 * it from the paid total.
	 */
	BigDecimal refundAmt;		//退款金额
	LinearLayout depositLayout;	//定金
	TextView depositAmtText;
	
	LinearLayout groupLayout;	//团购抵扣
	TextView groupAmtText;
	ImageView groupArrow;
	LinearLayout groupListLayout;
	TextView groupNoData;
	MyListView groupList;
	/**
	 * Null until refreshGroup first runs; recalculate treats null as no deduction.
	 */
	BigDecimal groupDiscount;	//团购抵扣金额
	
	LinearLayout timesCardLayout;	//次卡核销
	TextView timesCardAmtText;
	ImageView timesCardArrow;
	LinearLayout timesCardListLayout;
	TextView timesCardNoData;
	MyListView timesCardList;
	/**
	 * Like vipCardDiscount, this is subtracted by recalculate only while the member box is
	 * checked.
	 */
	BigDecimal timesCardDiscount;	//次卡抵扣金额
	
	LinearLayout vipCardLayout;		//会员卡优惠
	TextView vipCardText;
	TextView vipCardAmtText;
	ImageView vipCardArrow;
	LinearLayout vipCardListLayout;
	TextView vipCardNoData;
	MyListView vipCardList;
	BigDecimal vipCardDiscount;		//会员卡抵扣金额
	
	TextView chargeChangeText;		//找零/补全
	TextView chargeAmtText;
	TextView waitPayAmtText;		//待付金额
	/**
	 * Amount still owed after discounts, deposit handling and the charge amount. updateUnpaid
	 * compares the typed payments against it.
	 */
	BigDecimal remainAmt;			//剩余金额
	/**
	 * Adjustment chosen in the charge dialog and received as event 4005. recalculate caps it at
	 * the remainder.
	 */
	BigDecimal chargeAmt;			//实收现金
	
	DisableCheckBox vipCheck;			//会员卡
	LinearLayout vipInputLayout;
	EditText vipInputEt;
	/**
	 * Follows vipInputEt even while the member box is unchecked. recalculate empties that field on
	 * every pass, which brings this amount back to zero unless the field is refilled.
	 */
	BigDecimal vipInputAmt;				//会员卡抵扣金额
	TextView vipBalanceText;
	
	CheckBox cashCheck;				//现金
	LinearLayout cashInputLayout;
	EditText cashEt;
	/**
	 * Each method amount mirrors its EditText through a watcher. Empty or unparsable text is
	 * stored as zero.
	 */
	BigDecimal cashAmt;				//现金输入金额
	
	CheckBox alipayCheck;			//支付宝
	LinearLayout alipayInputLayout;
	EditText alipayEt;
	BigDecimal alipayAmt;			//支付宝输入金额
	
	CheckBox weixinCheck;			//微信
	LinearLayout weixinInputLayout;
	EditText weixinEt;
	BigDecimal weixinAmt;			//微信输入金额
	
	CheckBox bankCheck;				//银联
	LinearLayout bankInputLayout;
	EditText bankEt;
	BigDecimal bankAmt;				//银联输入金额
	
	CheckBox groupCheck;			//团购
	LinearLayout groupBuyLayout;		//团购信息
	TextView groupBuyTitle;
	EditText groupBuyEt;
	
	LinearLayout vipCardAfterParent;		//展示会员支付后的余额
	CollectMoneyUserView userAfterView;
	
	LinearLayout tipLayout;			//提示
	TextView tipText;
	TextView tipButton;
	/**
	 * Pending tips, at most one per type, created lazily by addTip. refreshTip shows the one with
	 * the lowest type.
	 */
	ArrayList<TipEntry> tips;
	
	/**
	 * Tip last passed to showTip. The tip button reads its type to choose which screen to open.
	 */
	TipEntry currentTip;			//当前提示
	
	/**
	 * Host hook for the pay button. While it is null, updateUnpaid does nothing.
	 */
	CollectMoneyCallback cashierListener;	//更新收款按钮
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Paired with unregister in onDestroyView, so each created view registers exactly once.
		EventBus.getDefault().register(this);
		// A fresh order is made on every view creation; orderLoadCallback fills it when the detail
		// request answers.
		order = new Order2();
		userId = getArguments().getInt("userId");
		order.setUserId(userId);
		orderId = getArguments().getInt("orderId");
		if (orderId <= 0) {
			getActivity().finish();
		}
		// Amount fields keep their values if the fragment instance outlives its view, so only null
		// ones are set to zero. The arithmetic in recalculate and updateUnpaid needs them
		// non-null.
		if (remainAmt == null) {
			remainAmt = BigDecimal.ZERO;
		}
		if (chargeAmt == null) {
			chargeAmt = BigDecimal.ZERO;
		}
		if (vipInputAmt == null) {
			vipInputAmt = BigDecimal.ZERO;
		}
		if (cashAmt == null) {
			cashAmt = BigDecimal.ZERO;
		}
		if (alipayAmt == null) {
			alipayAmt = BigDecimal.ZERO;
		}
		if (weixinAmt == null) {
			weixinAmt = BigDecimal.ZERO;
		}
		if (bankAmt == null) {
			bankAmt = BigDecimal.ZERO;
		}
		// The callback reads and writes the views bound in initViews, so those lookups must be
		// done before the response is handled.
		new OrderDetailTask(getActivity(), orderLoadCallback, "" + userId, "" + orderId).execute();
		View contentView = inflater.inflate(R.layout.fragment_collect_money_cash, container, false);
		initViews(contentView);
		return contentView;
	}
	
	private void initViews(View contentView) {
		super.init();
		scrollView = (ScrollView) contentView.findViewById(R.id.fragment_collect_money_cash_order_scroll);
		// Touching the scroll area moves focus to the scroll view and away from any amount field.
		// Returning false lets the touch still scroll.
		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				scrollView.setFocusable(true);
				scrollView.setFocusableInTouchMode(true);
				scrollView.requestFocus();
				return false;
			}
		});
		amtLayout = (LinearLayout) contentView.findViewById(R.id.item_collect_money_order_amt_layout);
		amtLayout.setOnClickListener(this);
		amtText = (TextView) contentView.findViewById(R.id.item_collect_money_order_amt_text);
		amtArrow = (ImageView) contentView.findViewById(R.id.item_collect_money_order_amt_arrow);
		// The order list starts expanded, so the arrow starts at 180 degrees, the same angle
		// onClick uses for an open section.
		amtArrow.setVisibility(View.VISIBLE);
		amtArrow.setRotation(180);
		orderList = (MyListView) contentView.findViewById(R.id.fragment_collect_money_cash_order_list);
		groupLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_group_layout);
		groupLayout.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_collect_money_cash_group_change).setOnClickListener(this);
		groupAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_group_amt);
		groupArrow = (ImageView) contentView.findViewById(R.id.fragment_collect_money_cash_group_arrow);
		groupListLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_group_list_layout);
		groupNoData = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_group_no_data);
		groupList = (MyListView) contentView.findViewById(R.id.fragment_collect_money_cash_group_list);
		timesCardLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_layout);
		timesCardLayout.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_collect_money_cash_timescard_change).setOnClickListener(this);
		timesCardAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_amt);
		timesCardArrow = (ImageView) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_arrow);
		timesCardListLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_list_layout);
		timesCardNoData = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_no_data);
		timesCardList = (MyListView) contentView.findViewById(R.id.fragment_collect_money_cash_timescard_list);
		vipCardLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_layout);
		vipCardLayout.setOnClickListener(this);
		contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_change).setOnClickListener(this);
		vipCardText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_text);
		vipCardAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_amt);
		vipCardArrow = (ImageView) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_arrow);
		vipCardListLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_list_layout);
		vipCardNoData = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_no_data);
		vipCardList = (MyListView) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_list);
		chargeChangeText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_charge_change);
		chargeChangeText.setOnClickListener(this);
		chargeAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_charge_amt);
		depositLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_deposit_layout);
		depositAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_deposit_amt);
		waitPayAmtText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_waitpay_amt);
		// Every payment box, including the member and group boxes, reports to onCheckedChanged,
		// which always ends by calling recalculate.
		vipCheck = (DisableCheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_vip);
		vipCheck.setOnCheckedChangeListener(this);
		cashCheck = (CheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_cash);
		cashCheck.setOnCheckedChangeListener(this);
		alipayCheck = (CheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_alipay);
		alipayCheck.setOnCheckedChangeListener(this);
		weixinCheck = (CheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_weixin);
		weixinCheck.setOnCheckedChangeListener(this);
		bankCheck = (CheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_bank);
		bankCheck.setOnCheckedChangeListener(this);
		groupCheck = (CheckBox) contentView.findViewById(R.id.fragment_collect_money_cash_group);
		groupCheck.setOnCheckedChangeListener(this);
		vipInputLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_vip_layout);
		vipInputEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_vip_et);
		// Each amount field has its own watcher. It parses the text into the matching BigDecimal
		// field and refreshes the unpaid total.
		vipInputEt.addTextChangedListener(vipInputWatcher);
		vipBalanceText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_input_vip_balance);
		cashInputLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_cash_layout);
		cashEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_cash_et);
		cashEt.addTextChangedListener(cashWatcher);
		alipayInputLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_alipay_layout);
		alipayEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_alipay_et);
		alipayEt.addTextChangedListener(alipayWatcher);
		weixinInputLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_weixin_layout);
		weixinEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_weixin_et);
		weixinEt.addTextChangedListener(weixinWatcher);
		bankInputLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_bank_layout);
		bankEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_bank_et);
		bankEt.addTextChangedListener(bankWatcher);
		groupBuyLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_input_group_buy_layout);
		groupBuyTitle = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_input_group_buy_title);
		groupBuyEt = (EditText) contentView.findViewById(R.id.fragment_collect_money_cash_input_group_buy_et);
		groupBuyEt.addTextChangedListener(groupBuyWatcher);
		vipCardAfterParent = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_vipcard_after_parent);
		userAfterView = (CollectMoneyUserView) contentView.findViewById(R.id.fragment_collect_money_cash_user_after);
		tipLayout = (LinearLayout) contentView.findViewById(R.id.fragment_collect_money_cash_tip_layout);
		tipText = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_tip_text);
		tipButton = (TextView) contentView.findViewById(R.id.fragment_collect_money_cash_tip_button);
	}
	
	//加载订单详情
	private void showOrder(Order2 order) {
		// Runs after each successful load. stripTrailingZeros with toPlainString prints 120.50 as
		// 120.5 and 100.00 as 100, with no exponent notation.
		amtText.setText("￥" + order.getPrice().stripTrailingZeros().toPlainString());
		// The header is added only once because showOrder runs again on every reload of the same
		// list.
		if (orderList.getHeaderViewsCount() == 0) {
			orderList.addHeaderView(new ItemHeaderView(context, "项目", "单价", "数量", "小计"));
		}
		// The deposit row appears only for a fixed discount. Otherwise recalculate adds the
		// deposit back and reports it as a refund tip.
		if (order.isFixedDiscount() && order.getDeposit().compareTo(BigDecimal.ZERO) > 0) {
			depositLayout.setVisibility(View.VISIBLE);
			depositAmtText.setText("-￥" + order.getDeposit().stripTrailingZeros().toPlainString());
		} else {
			depositLayout.setVisibility(View.GONE);
		}
		// A new adapter is built from the current goods and project lists on each call.
		orderList.setAdapter(new WaitPayAdapter(context, order.getGoods(), order.getProjects()));
	}
	
	//刷新价格
	private void recalculate() {
		// Starts from price minus deposit. Example: price 100, deposit 30, group discount 10,
		// member box checked with times card 20 and card saving 5 gives 35 before deposit
		// handling.
		remainAmt = order.getPrice().subtract(order.getDeposit());
		if (groupDiscount != null) {
			remainAmt = remainAmt.subtract(groupDiscount);
		}
		// Times card and member card savings count only while the member box is checked; the group
		// discount counts regardless.
		if (vipCheck.isChecked()) {
			if (timesCardDiscount != null) {
				remainAmt = remainAmt.subtract(timesCardDiscount);
			}
			if (vipCardDiscount != null) {
				remainAmt = remainAmt.subtract(vipCardDiscount);
			}
		}
		// With a fixed discount the deposit stays deducted and only the excess is refunded.
		// Example: price 100 and deposit 120 give -20, so the tip offers 20 back, refundAmt
		// becomes 20 and remainAmt 0.
		if (order.isFixedDiscount()) {
			//多付的定金退还
			if (remainAmt.compareTo(BigDecimal.ZERO) < 0) {
				addTip(new TipEntry(TipEntry.TYPE_INFO, "系统将退定金￥" + remainAmt.abs().stripTrailingZeros().toPlainString(), 0));
				refundAmt = remainAmt.abs();
				remainAmt = BigDecimal.ZERO;
			} else {
				removeTip(TipEntry.TYPE_INFO);
				refundAmt = BigDecimal.ZERO;
			}
		} else {
			// Without a fixed discount the whole deposit is refunded and added back to what is
			// owed. Example: price 100 and deposit 30 give 70, then refundAmt is 30 and remainAmt
			// 100.
			if (order.getDeposit().compareTo(BigDecimal.ZERO) > 0) {
				addTip(new TipEntry(TipEntry.TYPE_INFO, "系统将退定金￥" + order.getDeposit().stripTrailingZeros().toPlainString(), 0));
				refundAmt = order.getDeposit();
				remainAmt = remainAmt.add(refundAmt);
			} else {
				removeTip(TipEntry.TYPE_INFO);
				refundAmt = BigDecimal.ZERO;
			}
		}
		// If the remainder is below chargeAmt, chargeAmt is capped at the remainder, never below
		// zero. The charge is then taken off the remainder. Example: 50 due with 10 charged leaves 40.
		if (remainAmt.compareTo(chargeAmt) < 0) {
			chargeAmt = remainAmt;
			if (chargeAmt.compareTo(BigDecimal.ZERO) <= 0) {
				chargeAmt = BigDecimal.ZERO;
			}
		}
		remainAmt = remainAmt.subtract(chargeAmt);
		//找零,补全
		if (chargeAmt.compareTo(BigDecimal.ZERO) <= 0) {
			// The label depends only on the sign of chargeAmt: zero or less picks one string, a
			// positive amount the other.
			chargeChangeText.setText(R.string.order_confirmpay_charge);
		} else {
			chargeChangeText.setText(R.string.order_confirmpay_change);
		}
		chargeAmtText.setText("-￥" + chargeAmt.stripTrailingZeros().toPlainString());
		//提示充值
		if (remainAmt.compareTo(BigDecimal.ZERO) > 0 && order.isMember() &&
				order.getBalance().compareTo(remainAmt) < 0) {
			// The charge tip appears only for a member whose balance cannot cover the remainder,
			// for example 60 owed with a balance of 40. Otherwise any earlier charge tip is
			// removed.
			addTip(new TipEntry(TipEntry.TYPE_CHARGE, "余额不足,", R.string.home_vip_charge));
		} else {
			removeTip(TipEntry.TYPE_CHARGE);
		}
		//已选支付方式数量
		int count = 0;
		// The group box is not counted, so a group purchase plus one other method still counts as
		// one.
		if (vipCheck.isChecked()) { count ++; }
		if (cashCheck.isChecked()) { count ++; }
		if (alipayCheck.isChecked()) { count ++; }
		if (weixinCheck.isChecked()) { count ++; }
		if (bankCheck.isChecked()) { count ++; }
		// Clearing the fields fires every watcher. refreshing makes updateUnpaid skip those
		// intermediate totals until the refreshRemain call below, and each pass also throws away
		// amounts the user typed.
		refreshing = true;
		vipInputEt.setText("");
		cashEt.setText("");
		alipayEt.setText("");
		weixinEt.setText("");
		bankEt.setText("");
		// Only a single selected method is prefilled. With two or more, every field stays empty
		// for the user to split the amount.
		if (count == 1) {
			String text;
			if (remainAmt.compareTo(BigDecimal.ZERO) <= 0) {	//无需收款
				text = "0";
			} else if (groupCheck.isChecked() && order.getGroupPrice() != null // 已选团购时扣除团购金额
					&& order.getGroupPrice().compareTo(BigDecimal.ZERO) != 0) {
				// With a group price entered, the prefill is what is left after it. Example: 80
				// owed with a group price of 30 prefills 50; a group price of 80 or more leaves
				// the field empty.
				if (remainAmt.compareTo(order.getGroupPrice()) > 0) {
					text = remainAmt.subtract(order.getGroupPrice()).stripTrailingZeros().toPlainString();
				} else {
					text = "";
				}
			} else {
				text = remainAmt.stripTrailingZeros().toPlainString();
			}
			// Setting the text runs that field's watcher, which stores the prefilled amount while
			// updateUnpaid is still held back.
			if (vipCheck.isChecked()) {
				vipInputEt.setText(text);
			}
			if (cashCheck.isChecked()) {
				cashEt.setText(text);
			}
			if (alipayCheck.isChecked()) {
				alipayEt.setText(text);
			}
			if (weixinCheck.isChecked()) {
				weixinEt.setText(text);
			}
			if (bankCheck.isChecked()) {
				bankEt.setText(text);
			}
		}
		refreshing = false;
		// Runs once refreshing is cleared, so the pay button reflects the prefilled amount.
		refreshRemain();
	}
	
	private void refreshRemain() {
		// Shows remainAmt as the amount owed. updateUnpaid also subtracts typed payments, so the
		// button text can differ from this label.
		updateUnpaid(remainAmt);
		waitPayAmtText.setText("￥" + remainAmt.stripTrailingZeros().toPlainString());
	}

	//加载团购
	private void refreshGroup() {
		// The list shows only when group projects exist and the group box is checked. The summed
		// discount feeds recalculate.
		if (order.getGroupProjects() != null && order.getGroupProjects().size() > 0 && groupCheck.isChecked()) {
			groupLayout.setVisibility(View.VISIBLE);
			groupNoData.setVisibility(View.GONE);
			groupList.setVisibility(View.VISIBLE);
			groupDiscount = AmountUtil.sumDiscount(order.getGroupProjects(), null);
			groupList.setAdapter(new ItemListAdapter(context, null, order.getGroupProjects()));
		} else {
			// With no group projects the section still shows, with its empty label, while the box
			// is checked, and the discount is zero.
			groupLayout.setVisibility(groupCheck.isChecked()? View.VISIBLE : View.GONE);
			groupNoData.setVisibility(View.VISIBLE);
			groupList.setVisibility(View.GONE);
			groupDiscount = BigDecimal.ZERO;
		}
		groupAmtText.setText("-￥" + groupDiscount.stripTrailingZeros().toPlainString());
		// Continues the chain. Group changes alter which times cards apply, so the selection is
		// rebuilt with filtering.
		refreshTimesCard(true);
	}
	
	//加载可抵扣次卡
	private void refreshTimesCard(boolean filter) {
		// When filter is true, the selection is rebuilt from the order's projects and cards
		// through CollectFilter, reusing the list object if one exists. When false, it keeps the
		// selection that the times card dialog delivered in event 4003.
		if (filter) {
			if (order.getSelectedTimesCards() == null) {
				order.setSelectedTimesCards(new ArrayList<TimesCardItem>());
			} else {
				order.getSelectedTimesCards().clear();
			}
			CollectFilter.filter(order.getProjects(), order.getTimesCards(),
					order.getSelectedTimesCards(), groupCheck.isChecked());
		}
		// With nothing selected, the section shows only while the member box is checked, carrying
		// its empty label, and contributes zero.
		if (order.getSelectedTimesCards() == null || order.getSelectedTimesCards().size() == 0) {
			timesCardLayout.setVisibility(vipCheck.isChecked()? View.VISIBLE : View.GONE);
			timesCardList.setVisibility(View.GONE);
			timesCardNoData.setVisibility(View.VISIBLE);
			timesCardDiscount = BigDecimal.ZERO;
		} else {
			timesCardLayout.setVisibility(View.VISIBLE);
			timesCardList.setVisibility(View.VISIBLE);
			timesCardNoData.setVisibility(View.GONE);
			timesCardDiscount = AmountUtil.sumDiscount(order.getSelectedTimesCards(), null);
			timesCardList.setAdapter(new ItemListAdapter(context, null, order.getSelectedTimesCards()));
		}
		timesCardAmtText.setText("-￥" + timesCardDiscount.stripTrailingZeros().toPlainString());
		// Always goes on to a fresh discount computation for the member card.
		refreshVipCard(true);
	}
	
	private void refreshVipCard(boolean discount) {
		// Member info fills the after-payment preview with the balance, the discount, the member
		// amount typed so far and the times cards.
		if (order.getMemberInfo() != null) {
			vipCardAfterParent.setVisibility(View.VISIBLE);
			userAfterView.bindData((BaseActivity) getActivity(), order.getMemberInfo());
			userAfterView.setBalanceDetailAfterDeduction(order.getBalance(), order.getDiscount(), vipInputAmt, order.getTimesCards());
		} else {
			vipCardAfterParent.setVisibility(View.GONE);
		}
		// The member amount input shows only when there is a balance to draw from.
		if (order.getBalance().compareTo(BigDecimal.ZERO) > 0) {
			vipInputLayout.setVisibility(View.VISIBLE);
			String text = "剩余￥" + order.getBalance().stripTrailingZeros().toPlainString();
			// The order discount holds the card's consume_discount times ten. So 10 means no card
			// discount, and any other figure, such as 8, is added to the label.
			if (order.getDiscount().compareTo(BigDecimal.TEN) != 0) {
				text += "(" + order.getDiscount().stripTrailingZeros().toPlainString() + "折卡)";
			}
			vipBalanceText.setText(text);
		} else {
			vipInputLayout.setVisibility(View.GONE);
		}
		// With no card discount, passing nulls to refreshVipCardList hides the section and zeroes
		// the saving.
		if (order.getDiscount().compareTo(BigDecimal.TEN) == 0) {
			refreshVipCardList(null, null);
		} else {
			// When discount is true, DiscountTask prices goods and projects at the card rate, and
			// its callback stores the lists and calls refreshVipCardList. When false, the lists
			// the member card dialog left on the order are reused.
			if (discount) {
				new DiscountTask(getActivity(), discountCallback, order.getGoods(), order.getProjects(),
						order.getDiscount(), order.getBalance(), order.isNsfDiscount(),
						groupCheck.isChecked()).execute();
			} else {
				refreshVipCardList(order.getVipGoods(), order.getVipProjects());
			}
		}
	}
	
	//加载会员卡优惠
	private void refreshVipCardList(ArrayList<GoodsItem> goodsItems,
			ArrayList<ProjectItem> projectItems) {
		// There are three outcomes. No card discount hides the section. A discount with nothing
		// eligible shows an empty section to members. Otherwise AmountUtil.calcVipDiscount sums
		// the saving over the items.
		if (order.getDiscount().compareTo(BigDecimal.TEN) == 0) {
			vipCardLayout.setVisibility(View.GONE);
			vipCardDiscount = BigDecimal.ZERO;
		} else if ((projectItems == null || projectItems.size() == 0) &&
				(goodsItems == null || goodsItems.size() == 0)) {
			vipCardLayout.setVisibility(vipCheck.isChecked()? View.VISIBLE : View.GONE);
			vipCardList.setVisibility(View.GONE);
			vipCardNoData.setVisibility(View.VISIBLE);
			vipCardDiscount = BigDecimal.ZERO;
			vipCardAmtText.setText("-￥" + vipCardDiscount.stripTrailingZeros().toPlainString());
		} else {
			vipCardLayout.setVisibility(View.VISIBLE);
			vipCardList.setVisibility(View.VISIBLE);
			vipCardNoData.setVisibility(View.GONE);
			vipCardDiscount = AmountUtil.calcVipDiscount(order.getDiscount(), projectItems, goodsItems);
			vipCardAmtText.setText("-￥" + vipCardDiscount.stripTrailingZeros().toPlainString());
			vipCardText.setText("会员卡优惠("
					+ order.getDiscount().stripTrailingZeros().toPlainString() + "折)");
			vipCardList.setAdapter(new ItemListAdapter(context, order.getDiscount(), goodsItems, projectItems));
		}
		// Every route through the chain ends here, so any discount change refreshes the totals and
		// the prefill.
		recalculate();
	}

	/**
	 * True only while recalculate clears and prefills the amount fields; updateUnpaid returns
	 * early during that window.
	 */
	boolean refreshing = false;
	
	DecimalMaxWatcher vipInputWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				// Empty or unparsable text, such as a lone decimal point, throws and is stored as
				// zero.
				vipInputAmt = new BigDecimal(s.toString());
			} catch (Exception e) {
				vipInputAmt = BigDecimal.ZERO;
			}
			// editing is set below while this watcher rewrites its own text. The nested call that
			// the rewrite triggers still parses the new text but stops here.
			if (editing == true) {
				return;
			}
			// 输入金额不能超过会员卡余额
			if (vipInputAmt.compareTo(order.getBalance()) > 0) {
				// Example: a balance of 50 and typed 80 rewrites the text to 50. The nested call
				// sets vipInputAmt to 50 before this call continues, so refreshRemain uses 50.
				editing = true;
				s.clear();
				s.append(order.getBalance().stripTrailingZeros().toPlainString());
				editing = false;
			}
			refreshRemain();
			// The preview is updated only while it is showing.
			if (vipCardAfterParent.getVisibility() == View.VISIBLE) {
				userAfterView.setBalanceDetailAfterDeduction(order.getBalance(),
						order.getDiscount(), vipInputAmt, order.getTimesCards());
			}
		}
	};

	/**
	 * The cash, alipay, weixin and bank watchers share one pattern: store the parsed amount, use
	 * zero for empty or bad text, then refresh the owed total and the pay button.
	 */
	DecimalMaxWatcher cashWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				cashAmt = new BigDecimal(s.toString());
			} catch (Exception e) {
				cashAmt = BigDecimal.ZERO;
			}
			refreshRemain();
		}
	};
	
	DecimalMaxWatcher alipayWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				alipayAmt = new BigDecimal(s.toString());
			} catch (Exception e) {
				alipayAmt = BigDecimal.ZERO;
			}
			refreshRemain();
		}
	};
	
	DecimalMaxWatcher weixinWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				weixinAmt = new BigDecimal(s.toString());
			} catch (Exception e) {
				weixinAmt = BigDecimal.ZERO;
			}
			refreshRemain();
		}
	};
	
	DecimalMaxWatcher bankWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				bankAmt = new BigDecimal(s.toString());
			} catch (Exception e) {
				bankAmt = BigDecimal.ZERO;
			}
			refreshRemain();
		}
	};
	
	/**
	 * The group price lives on the order rather than in a field, so the prefill in recalculate and
	 * the total in updateUnpaid read the latest value. A group dialog result that replaces the
	 * order also rewrites this field's text.
	 */
	DecimalMaxWatcher groupBuyWatcher = new DecimalMaxWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			super.afterTextChanged(s);
			try {
				order.setGroupPrice(new BigDecimal(s.toString()));
			} catch (Exception e) {
				order.setGroupPrice(BigDecimal.ZERO);
			}
			refreshRemain();
		}
	};
	
	ApiCallbacks.ResponseCallback payCallback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				JSONObject jsonObject = new JSONObject(response);
				int code = jsonObject.getInt("statusCode");
				// Status 1 opens the result screen with the order id as a string and the raw
				// response, closes the host and posts message 2034.
				if (code == 1) {
					Intent intent = new Intent();
					intent.setClass(getActivity(), HomeOrderCollectMoneyResultActivity.class);
					intent.putExtra("orderId", "" + orderId);
					intent.putExtra("result", response);
					getActivity().startActivity(intent);
					getActivity().finish();
					// 通知收款完成
					EventBus.getDefault().post(new Message2(2034));
				} else {
					// Other status codes go to ErrorHandler with the server message; any JSON
					// failure uses code 105.
					ErrorHandler.handle(context, code, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(context, 105, e);
			}
		}

		@Override
		public void onError() { }
	};
	
	/**
	 * Stores the discounted lists on the order so that refreshVipCard(false) can reuse them
	 * without another DiscountTask.
	 */
	DiscountTask.DiscountCallback discountCallback = new DiscountTask.DiscountCallback() {
		
		@Override
		public void onDiscountLoaded(ArrayList<GoodsItem> goodsItems,
				ArrayList<ProjectItem> projectItems) {
			order.setVipProjects(projectItems);
			order.setVipGoods(goodsItems);
			refreshVipCardList(goodsItems, projectItems);
		}
	};
	
	/**
	 * Parses an order detail response into the shared order, then restarts the discount chain. It
	 * runs on the first load and again after a member is picked, after a matching user update, and
	 * when the member box is unchecked without a customer.
	 */
	ApiCallbacks.ResponseCallback orderLoadCallback = new ApiCallbacks.ResponseCallback() {
		
		@Override
		public void onSuccess(String response) {
			try {
				if (order == null) {
					order = new Order2();
				}
				JSONObject jsonObject = new JSONObject(response);
				int code = jsonObject.getInt("statusCode");
				if (code == 1) {
					JSONObject data = jsonObject.getJSONObject("data");
					// Server amounts arrive as strings and go straight into BigDecimal, which
					// keeps decimal values exact.
					order.setPrice(new BigDecimal(data.getString("price")));
					order.setDeposit(new BigDecimal(data.getString("deposit")));
					order.setNsfDiscount(data.getInt("is_nsf_discount") == 1);
					order.setMemsGroup(data.getInt("is_mems_group") == 1);
					JSONArray projectsinfo = data.getJSONArray("projectsinfo");
					// Lists are cleared and reused rather than appended to, because the same order
					// object is reloaded several times.
					if (order.getProjects() == null) {
						order.setProjects(new ArrayList<ProjectItem>());
					} else {
						order.getProjects().clear();
					}
					int length = projectsinfo.length();
					for (int i = 0; i < length; i++) {
						JSONObject obj = projectsinfo.getJSONObject(i);
						ProjectItem item = new ProjectItem();
						item.setProjectId(obj.getInt("project_id"));
						item.setVersion(obj.getInt("project_version"));
						item.setName(obj.getString("project_name"));
						item.setPrice(obj.getString("price"));
						item.setMarketPrice(obj.getInt("is_market_price") == 1);
						item.setGroup(obj.getInt("is_group") == 1);
						item.setDiscount(obj.getInt("is_discount") == 1);
						item.setNum(obj.getInt("project_num"));
						item.setMtPrice(obj.getString("mt_price"));
						item.setDpPrice(obj.getString("dp_price"));
						item.setNmPrice(obj.getString("nm_price"));
						order.getProjects().add(item);
					}
					//标记团购
					if (order.getGroupProjects() != null && order.getGroupProjects().size() > 0) {
						for (ProjectItem item : order.getGroupProjects()) {
							for (ProjectItem origin : order.getProjects()) {
								if (item.getProjectId() == origin.getProjectId() &&
										item.getVersion() == origin.getVersion() &&
										item.getName().equals(origin.getName())) {
									origin.setMarketPrice(item.isMarketPrice());
									break;
								}
							}
						}
					}
					// Half projects go into the same project list with the half flag set, and
					// setMtPrice, setDpPrice and setNmPrice all receive zero.
					JSONArray halfprojectsinfo = data.getJSONArray("halfprojectsinfo");
					length = halfprojectsinfo.length();
					for (int i = 0; i < length; i++) {
						JSONObject obj = halfprojectsinfo.getJSONObject(i);
						ProjectItem item = new ProjectItem();
						item.setHalf(true);
						item.setProjectId(obj.getInt("project_id"));
						item.setVersion(obj.getInt("project_version"));
						item.setName(obj.getString("project_name"));
						item.setPrice(obj.getString("price"));
						item.setTimesCard(obj.getInt("is_timescard") == 1);
						item.setDiscount(obj.getInt("is_discount") == 1);
						item.setNum(obj.getInt("project_num"));
						item.setMtPrice("0");
						item.setDpPrice("0");
						item.setNmPrice("0");
						order.getProjects().add(item);
					}
					JSONArray goodsinfo = data.getJSONArray("goodsinfo");
					if (order.getGoods() == null) {
						order.setGoods(new ArrayList<GoodsItem>());
					} else {
						order.getGoods().clear();
					}
					length = goodsinfo.length();
					for (int i = 0; i < length; i++) {
						JSONObject obj = goodsinfo.getJSONObject(i);
						GoodsItem item = new GoodsItem();
						item.setName(obj.getString("name"));
						// Goods prices and quantities are read as doubles, unlike project prices,
						// which stay strings.
						item.setPrice(obj.getDouble("price"));
						item.setDiscount(obj.getInt("is_discount") == 1);
						item.setVersion(obj.getInt("good_version"));
						item.setNum(obj.getDouble("good_num"));
						item.setGoodId(obj.getInt("good_id"));
						order.getGoods().add(item);
					}
					// Card info sets the balance and the discount scaled by ten, so 0.8 from the
					// server becomes 8.
					if (data.has("cardinfo")) {
						order.setBalance(new BigDecimal(data.getJSONObject("cardinfo").getString("balance")));
						order.setDiscount(new BigDecimal(data.getJSONObject("cardinfo")
								.getString("consume_discount")).multiply(BigDecimal.TEN));
						// The discount is fixed when dep_mem_amt is zero, the balance is zero, or
						// spend_discount times ten equals the card discount. Example: nonzero
						// dep_mem_amt and balance, spend_discount 0.9 and a card discount of 8
						// give a non-fixed order.
						if (new BigDecimal(data.getString("dep_mem_amt")).compareTo(BigDecimal.ZERO) == 0
								|| order.getBalance().compareTo(BigDecimal.ZERO) == 0) {
							order.setFixedDiscount(true);
						} else {
							if (new BigDecimal(data.getString("spend_discount")).multiply(
									BigDecimal.TEN).compareTo(order.getDiscount()) == 0) {
								order.setFixedDiscount(true);
							} else {
								order.setFixedDiscount(false);
							}
						}
					} else {
						// Without card info the order gets a fixed discount, a zero balance and
						// the no-discount figure 10.
						order.setFixedDiscount(true);
						order.setBalance(BigDecimal.ZERO);
						order.setDiscount(BigDecimal.TEN);
					}
					String text = "剩余￥" + order.getBalance().setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					if (order.getDiscount().compareTo(BigDecimal.TEN) != 0) {
						text += "(" + order.getDiscount().setScale(1, BigDecimal.ROUND_HALF_UP).toString() + "折卡)";
					}
					// Times cards are rebuilt from timesinfo; if that key is absent the list stays
					// empty.
					if (order.getTimesCards() == null) {
						order.setTimesCards(new ArrayList<TimesCardItem>());
					} else {
						order.getTimesCards().clear();
					}
					if (data.has("timesinfo")) {
						JSONArray timesinfo = data.getJSONArray("timesinfo");
						length = timesinfo.length();
						for (int i = 0; i < length; i++) {
							JSONObject obj = timesinfo.getJSONObject(i);
							TimesCardItem item = new TimesCardItem();
							item.setName(obj.getString("project_name"));
							item.setId(obj.getInt("project_id"));
							item.setRestNum(obj.getString("rest_num"));
							order.getTimesCards().add(item);
						}
					}
					order.setMember(data.getBoolean("ismember"));
					// With member info, the member box is checked. When userId is not above zero or
					// the box is already checked, the times cards are refreshed here directly, since checking the box calls
					// onCheckedChanged only if its state actually changes.
					if (data.has("memberinfo") && !data.isNull("memberinfo")) {
						order.setMemberInfo(data.getString("memberinfo"));
						showOrder(order);
						if (userId <= 0 || vipCheck.isChecked()) {
							refreshTimesCard(true);
						}
						vipCheck.setChecked(true);
					} else {
						order.setMemberInfo(null);
						showOrder(order);
						refreshTimesCard(true);
						vipCheck.setChecked(false);
					}
					// A known customer who is not a member gets a disabled member box, the phone
					// for the join screen, and the join tip. Anyone else has that tip removed and
					// the box enabled again.
					if (!order.isMember() && userId > 0) {
						vipCheck.setEnabled(false);
						vipCheck.setDisabledMessage("该用户不是会员");
						if (data.has("user_contact_phone")) {
							userPhone = data.getString("user_contact_phone");
						}
						addTip(new TipEntry(TipEntry.TYPE_JOIN_VIP, "客人不是会员?", R.string.home_vip_buy));
					} else {
						removeTip(TipEntry.TYPE_JOIN_VIP);
						vipCheck.setEnabled(true);
					}
				} else if (code == -38 || code == -10015) {
					ToastUtil.show(getActivity(), "订单已付全款");
					getActivity().finish();
				} else if (code == -56 || code == -10016) {
					ToastUtil.show(getActivity(), "订单已支付");
					getActivity().finish();
				} else if (code == -55 || code == -10009) {
					ToastUtil.show(getActivity(), "订单不存在");
					getActivity().finish();
				} else {
					ErrorHandler.handle(getActivity(), code, new Throwable(jsonObject.getString("message")));
				}
			} catch (Exception e) {
				// Any parse failure, including a missing key, is reported with code 105.
				ErrorHandler.handle(getActivity(), 105, e);
			}
		}
		
		@Override
		public void onError() {
			// Sets defaults so later arithmetic over price, deposit, balance and discount finds
			// values. 10 is the no-card-discount figure used elsewhere.
			order.setPrice(BigDecimal.ZERO);
			order.setDeposit(BigDecimal.ZERO);
			order.setBalance(BigDecimal.ZERO);
			order.setDiscount(BigDecimal.TEN);
		}
	};
	
	/**
	 * Replaces any tip of the same type, so each type appears at most once. Breaking right after
	 * remove keeps the for-each from stepping on through the changed list.
	 */
	private void addTip(TipEntry tip) {
		if (tips == null) {
			tips = new ArrayList<TipEntry>();
		}
		synchronized (tips) {
			for (TipEntry entry : tips) {
				if (entry.type == tip.type) {
					tips.remove(entry);
					break;
				}
			}
			tips.add(tip);
		}
		refreshTip();
	}
	
	/**
	 * Removes the first tip of the given type. A null list means nothing was ever added, so there
	 * is nothing to do.
	 */
	private void removeTip(int type) {
		if (tips == null) {
			return;
		}
		synchronized (tips) {
			for (TipEntry entry : tips) {
				if (entry.type == type) {
					tips.remove(entry);
					break;
				}
			}
		}
		refreshTip();
	}
	
	// 显示类型值最小的提示
	private void refreshTip() {
		// The lowest type wins, so the info tip outranks the join tip, which outranks the charge
		// tip. With no tips the layout hides and currentTip keeps its last value.
		TipEntry tip = null;
		if (tips == null || tips.size() == 0) {
			tipLayout.setVisibility(View.GONE);
			showTip(tip);
			return;
		}
		synchronized (tips) {
			for (TipEntry temp : tips) {
				if (tip == null || temp.type < tip.type) {
					tip = temp;
				}
			}
			showTip(tip);
		}
	}
	
	private void showTip(TipEntry tip) {
		if (tip == null) {
			return;
		}
		// Join and charge tips show the button and send its click to onClick. The info tip hides
		// the button and removes its listener.
		currentTip = tip;
		switch (tip.type) {
		case TipEntry.TYPE_INFO:
			tipLayout.setVisibility(View.VISIBLE);
			tipButton.setVisibility(View.GONE);
			tipButton.setOnClickListener(null);
			tipText.setText(tip.message);
			break;
		case TipEntry.TYPE_JOIN_VIP:
			tipLayout.setVisibility(View.VISIBLE);
			tipButton.setVisibility(View.VISIBLE);
			tipButton.setText(tip.buttonText);
			tipButton.setOnClickListener(this);
			tipText.setText(tip.message);
			break;
		case TipEntry.TYPE_CHARGE:
			tipLayout.setVisibility(View.VISIBLE);
			tipButton.setVisibility(View.VISIBLE);
			tipButton.setText(tip.buttonText);
			tipButton.setOnClickListener(this);
			tipText.setText(tip.message);
			break;
		}
	}
	
	// 提示
	class TipEntry {
		
		static final int TYPE_INFO = 0;
		static final int TYPE_JOIN_VIP = 1;
		static final int TYPE_CHARGE = 2;
		
		int type;
		String message;
		/**
		 * String resource id for the button label. Info tips pass 0 because their button stays
		 * hidden.
		 */
		int buttonText;
		
		public TipEntry(int type, String message, int buttonText) {
			this.type = type;
			this.message = message;
			this.buttonText = buttonText;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The charge dialog receives the current charge and, as its maximum, the remainder before
		// the charge was taken off. Example: 40 left after a charge of 10 gives a maximum of 50.
		// The result comes back as event 4005.
		case R.id.fragment_collect_money_cash_charge_change:
			Intent intent = new Intent();
			intent.setClass(getActivity(), HomeOrderCollectMoneyChargeDialog.class);
			intent.putExtra("chargeAmt", chargeAmt.toPlainString());
			intent.putExtra("maxAmt", remainAmt.add(chargeAmt).toPlainString());
			startActivity(intent);
			break;
		// The group dialog gets the order and the current remainder as a ceiling; its answer comes
		// back as event 4001.
		case R.id.fragment_collect_money_cash_group_change:
			intent = new Intent();
			intent.setClass(getActivity(), HomeOrderCollectMoneyGroupDialog.class);
			intent.putExtra("order", order);
			intent.putExtra("isChange", true);
			intent.putExtra("maxAmt", remainAmt.toPlainString());
			startActivity(intent);
			break;
		// The times card and member card dialogs answer with events 4003 and 4004, carrying an
		// order that replaces this one.
		case R.id.fragment_collect_money_cash_timescard_change:
			intent = new Intent();
			intent.setClass(getActivity(), HomeOrderCollectMoneyTimesCardDialog.class);
			intent.putExtra("order", order);
			intent.putExtra("isGroupChecked", groupCheck.isChecked());
			startActivity(intent);
			break;
		case R.id.fragment_collect_money_cash_vipcard_change:
			intent = new Intent();
			intent.setClass(getActivity(), HomeOrderCollectMoneyVipCardDialog.class);
			intent.putExtra("order", order);
			intent.putExtra("isGroupChecked", groupCheck.isChecked());
			startActivity(intent);
			break;
		// Section headers toggle their lists. The arrow sits at 180 degrees while a list is open
		// and at 0 while it is closed.
		case R.id.item_collect_money_order_amt_layout:
			if (orderList.getVisibility() == View.VISIBLE) {
				orderList.setVisibility(View.GONE);
				amtArrow.setRotation(0f);
			} else {
				orderList.setVisibility(View.VISIBLE);
				amtArrow.setRotation(180f);
			}
			break;
		case R.id.fragment_collect_money_cash_vipcard_layout:
			if (vipCardListLayout.getVisibility() == View.VISIBLE) {
				vipCardListLayout.setVisibility(View.GONE);
				vipCardArrow.setRotation(0f);
			} else {
				vipCardListLayout.setVisibility(View.VISIBLE);
				vipCardArrow.setRotation(180f);
			}
			break;
		case R.id.fragment_collect_money_cash_group_layout:
			if (groupListLayout.getVisibility() == View.VISIBLE) {
				groupListLayout.setVisibility(View.GONE);
				groupArrow.setRotation(0f);
			} else {
				groupListLayout.setVisibility(View.VISIBLE);
				groupArrow.setRotation(180f);
			}
			break;
		case R.id.fragment_collect_money_cash_timescard_layout:
			if (timesCardListLayout.getVisibility() == View.VISIBLE) {
				timesCardListLayout.setVisibility(View.GONE);
				timesCardArrow.setRotation(0f);
			} else {
				timesCardListLayout.setVisibility(View.VISIBLE);
				timesCardArrow.setRotation(180f);
			}
			break;
		case R.id.fragment_collect_money_cash_tip_button:
			// Reads currentTip, the tip last shown, to decide what the button opens.
			switch (currentTip.type) {
			case TipEntry.TYPE_JOIN_VIP:
				intent = new Intent();
				intent.putExtra("isNewVip", true);
				intent.putExtra("userName", "");
				intent.putExtra("userPhone", userPhone);
				intent.setClass(getActivity(), HomeVipAdd1.class);
				getActivity().startActivity(intent);
				break;
			case TipEntry.TYPE_CHARGE:
				// Top-up needs a user id on the order; without one the click does nothing.
				if (order != null && order.getUserId() > 0) {
					intent = new Intent();
					intent.putExtra("user_id", order.getUserId());
					intent.putExtra("isNewVip", false);
					intent.setClass(getActivity(), HomeVipAdd1.class);
					getActivity().startActivity(intent);
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.fragment_collect_money_cash_vip:
			// Without a customer, checking opens the member picker, whose outcome arrives as event
			// 58 or 60. Unchecking resets the order's user to zero and reloads the plain order.
			if (userId == 0) {
				if (isChecked) {
					startVipActivity(orderId);
				} else {
					order.setUserId(userId);
					new OrderDetailTask(getActivity(), orderLoadCallback, "" + userId, "" + orderId).execute();
				}
			} else {
				// With a customer, checking reveals every member section, scrolls down, focuses
				// the member amount and rebuilds times cards and card savings. Unchecking only
				// hides them, and the final recalculate then drops their savings.
				if (isChecked) {
					timesCardLayout.setVisibility(View.VISIBLE);
					vipCardLayout.setVisibility(View.VISIBLE);
					vipInputLayout.setVisibility(View.VISIBLE);
					vipCardAfterParent.setVisibility(View.VISIBLE);
					// Posting the scroll lets it run after the newly shown views have been laid
					// out.
					scrollView.post(new Runnable() {
						
						@Override
						public void run() {
							scrollView.fullScroll(View.FOCUS_DOWN);
						}
					});
					vipInputEt.requestFocus();
					refreshTimesCard(true);
				} else {
					timesCardLayout.setVisibility(View.GONE);
					vipCardLayout.setVisibility(View.GONE);
					vipInputLayout.setVisibility(View.GONE);
					vipCardAfterParent.setVisibility(View.GONE);
				}
			}
			break;
		case R.id.fragment_collect_money_cash_cash:
			// Each payment box shows or hides its input. recalculate below then clears every
			// amount field and prefills one if only a single method is left.
			cashInputLayout.setVisibility(isChecked? View.VISIBLE : View.GONE);
			if (isChecked) {
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				cashEt.requestFocus();
			}
			break;
		case R.id.fragment_collect_money_cash_alipay:
			alipayInputLayout.setVisibility(isChecked? View.VISIBLE : View.GONE);
			if (isChecked) {
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				alipayEt.requestFocus();
			}
			break;
		case R.id.fragment_collect_money_cash_weixin:
			weixinInputLayout.setVisibility(isChecked? View.VISIBLE : View.GONE);
			if (isChecked) {
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				weixinEt.requestFocus();
			}
			break;
		case R.id.fragment_collect_money_cash_bank:
			bankInputLayout.setVisibility(isChecked? View.VISIBLE : View.GONE);
			if (isChecked) {
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.fullScroll(View.FOCUS_DOWN);
					}
				});
				bankEt.requestFocus();
			}
			break;
		case R.id.fragment_collect_money_cash_group:
			// Checking opens the group dialog rather than applying anything. Unchecking clears the
			// chosen group projects and reruns the chain from refreshGroup.
			if (isChecked) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), HomeOrderCollectMoneyGroupDialog.class);
				intent.putExtra("order", order);
				intent.putExtra("maxAmt", remainAmt.toPlainString());
				startActivity(intent);
			} else {
				groupBuyLayout.setVisibility(View.GONE);
				if (order.getGroupProjects() != null) {
					order.getGroupProjects().clear();
				}
				refreshGroup();
			}
			break;
		}
		// Runs for every box after any chain above, so the method count and prefill match the new
		// selection.
		recalculate();
		if (isChecked) {
			scrollView.post(new Runnable() {
				
				@Override
				public void run() {
					scrollView.fullScroll(View.FOCUS_DOWN);
				}
			});
		}
	}
	
	private void startVipActivity(int orderId) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), HomeVipActivity.class);
		intent.putExtra("orderId", orderId);
		intent.putExtra("isSelect", true);
		startActivity(intent);
	}
	
	/**
	 * EventBus calls this on the main thread, so view updates are allowed here. Messages are
	 * dispatched by type; each case reloads the order, replaces it, or adjusts the matching
	 * section.
	 */
	public void onEventMainThread(Message2 message) {
		switch (message.getType()) {
		// 选择会员完成
		case 58:
			VipMember vipMember = (VipMember) message.getData();
			// The picked member becomes the order's user and the order reloads for that user. The
			// userId field keeps its argument value.
			order.setUserId(vipMember.getUserId());
			new OrderDetailTask(getActivity(), orderLoadCallback, "" + order.getUserId(), "" + orderId).execute();
			break;
		// 取消选择会员
		case 60:
			// Unchecking runs onCheckedChanged, which, when there is no customer, reloads the
			// order.
			vipCheck.setChecked(false);
			break;
		// 订单信息变更
		case 1009:
			// Only changes to this order matter. The dialog cannot be dismissed: one button closes
			// the host with result 999, the other closes it without setting a result.
			if (orderId == message.getTargetId()) {
				new AlertDialog.Builder(getActivity())
						.setTitle("是否重新收银")
						.setMessage("订单信息发生改变,是否重新收银")
						.setPositiveButton("重新收银",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										getActivity().setResult(999);
										getActivity().finish();
									}
								})
						.setNegativeButton("返回订单",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										getActivity().finish();
										dialog.dismiss();
									}
								})
						.setCancelable(false).show();
			}
			break;
		// 更新用户
		case 3012:
			// Reloads only when the updated user is this order's user.
			if (order.getUserId() == message.getTargetId()) {
				new OrderDetailTask(getActivity(), orderLoadCallback, "" + order.getUserId(), "" + orderId).execute();
			}
			break;
		case 4001:	// 选择团购
			// A null payload leads to unchecking the group box only when the flag parses as false
			// and no group projects are chosen. That unchecking itself reruns refreshGroup through
			// onCheckedChanged.
			if (message.getData() == null) {
				if (!Boolean.parseBoolean(message.getFlag()) &&
						(order.getGroupProjects() == null || order.getGroupProjects().size() == 0)) {
					groupCheck.setChecked(false);
					groupBuyLayout.setVisibility(View.GONE);
					groupLayout.setVisibility(View.GONE);
					groupDiscount = BigDecimal.ZERO;
				}
			} else {
				// The payload replaces the order. Setting the group price text runs
				// groupBuyWatcher on the new order. The title follows group types 1 to 3 and stays
				// unchanged for any other type.
				order = (Order2) message.getData();
				groupBuyLayout.setVisibility(View.VISIBLE);
				groupBuyEt.setText(order.getGroupPrice().stripTrailingZeros().toPlainString());
				switch (order.getGroupType()) {
				case 1:
					groupBuyTitle.setText("美团优惠买单");
					break;
				case 2:
					groupBuyTitle.setText("大众闪惠买单");
					break;
				case 3:
					groupBuyTitle.setText("糯米到店付");
					break;
				}
				refreshGroup();
			}
			break;
		case 4002:	// 取消团购
			// Unchecking triggers onCheckedChanged, which clears group projects and reruns the
			// chain; the next lines then hide the sections and zero the discount.
			groupCheck.setChecked(false);
			groupBuyLayout.setVisibility(View.GONE);
			groupLayout.setVisibility(View.GONE);
			groupDiscount = BigDecimal.ZERO;
			break;
		case 4003:	// 选择次卡
			if (message.getData() != null) {
				// Skips the filter so the dialog's times card selection is kept, then recomputes
				// the card saving.
				order = (Order2) message.getData();
				refreshTimesCard(false);
			}
			break;
		case 4004:		// 选择会员卡
			// With no payload, the section hides only when no discounted items are stored.
			// Otherwise the dialog's order is used with the lists it carries.
			if (message.getData() == null) {
				if ((order.getVipProjects() == null || order.getVipProjects().size() == 0)
						&& (order.getVipGoods() == null || order.getVipGoods().size() == 0)) {
					vipCardLayout.setVisibility(View.GONE);
					vipCardDiscount = BigDecimal.ZERO;
				}
			} else {
				order = (Order2) message.getData();
				refreshVipCard(false);
			}
			break;
		case 4005:		// 选择实收
			// Parses the text from the charge dialog. Bad text means no charge, and recalculate
			// caps anything above the remainder.
			if (message.getText() != null) {
				String m = message.getText();
				try {
					chargeAmt = new BigDecimal(m);
				} catch (Exception e) {
					chargeAmt = BigDecimal.ZERO;
				}
				recalculate();
			}
			break;
		}
	}

	/**
	 * Subtracts the member amount, each checked method's amount, and the group price when that box
	 * is checked. Example: 100 owed, cash 60 and alipay 50 give -10, shown as 10 extra; 30 still
	 * owed would disable the button.
	 */
	private void updateUnpaid(BigDecimal unpaid) {
		if (refreshing || cashierListener == null) {
			return;
		}
		BigDecimal subtract = unpaid.subtract(vipInputAmt)
				.subtract(cashCheck.isChecked() ? cashAmt : BigDecimal.ZERO).subtract(alipayCheck.isChecked() ? alipayAmt : BigDecimal.ZERO)
				.subtract(weixinCheck.isChecked() ? weixinAmt : BigDecimal.ZERO).subtract(bankCheck.isChecked() ? bankAmt : BigDecimal.ZERO)
				.subtract(groupCheck.isChecked() && order.getGroupPrice() != null ? order.getGroupPrice() : BigDecimal.ZERO);
		if (subtract.compareTo(BigDecimal.ZERO) > 0) {
			cashierListener.updatePayButton("确认收款", "还有￥" + subtract.stripTrailingZeros().toPlainString() + "未收", "disable");
		} else if (subtract.compareTo(BigDecimal.ZERO) == 0) {
			cashierListener.updatePayButton("确认收款");
		} else {
			cashierListener.updatePayButton("确认收款", "额外收了￥" + subtract.abs().stripTrailingZeros().toPlainString());
		}
	}
	
	/**
	 * Until this is called, updateUnpaid has nowhere to report.
	 */
	public void setCallback(CollectMoneyCallback cashierListener) {
		this.cashierListener = cashierListener;
	}

	/**
	 * Called by the host with a remark. Focus leaves the member input before the confirmation
	 * dialog opens.
	 */
	public void confirmPay(final String remark) {
		vipInputEt.clearFocus();
		new AlertDialog.Builder(getActivity())
				.setTitle("确认收款")
				.setMessage("收款后将无法撤销")
				.setPositiveButton("继续收款", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The first amount is the price less times card and card savings when the
						// member box is checked. The second is everything paid plus the deposit
						// minus the refund; for example member 20, cash 50, deposit 30 and no
						// refund give 100. Unchecked methods contribute whatever recalculate left
						// in their emptied fields.
						new CollectPayTask(context, payCallback, remark,
								order.getPrice().subtract(vipCheck.isChecked()? (timesCardDiscount.add(vipCardDiscount)) : BigDecimal.ZERO).toString(),
								vipInputAmt.add(cashAmt).add(alipayAmt).add(weixinAmt).add(bankAmt)
										.add(order.getDeposit()).subtract(refundAmt), order,
								"" + vipInputAmt, "" + cashAmt, "" + alipayAmt,
								"" + weixinAmt, "" + bankAmt,
								groupCheck.isChecked(), vipCheck.isChecked()).execute();
						dialog.dismiss();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false).show();
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops event delivery once the views are gone, because the handlers touch them.
		EventBus.getDefault().unregister(this);
	}
}
