/*
 * Loads one times-card record (a recharge, share, deduction or card refund) and fills a detail
 * screen whose titles and visible rows depend on the spendType extra. onCreate reads cardType,
 * spendType and id from the intent, and initViews binds every view and then starts CardDetailTask.
 * detailCallback writes the response's acctdetail, plus origdetail for a refund, into those views.
 * Tapping the share row opens the VIP detail screen for the phone kept in sharePhone.
 */
package com.torroren.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import listener.PhoneCallClickListener;

import net.ApiCallbacks;

import com.torroren.business.R;

import task.CardDetailTask;

import app.util.ToastUtil;
import util.SpanTextBuilder;
import app.util.DateUtil;
import util.ErrorHandler;
import app.util.NumberFormatUtil;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 次卡充值和扣除详情
 */

public class HomeTimesCardOperateDetailActivity extends BaseActivity {
	// 卡类型
	private int cardType;
	// 操作类型
	private int spendType;
	// 详情ID
	private int cardId;
	// 分享手机号
	private String sharePhone;
	// ui
	private TextView shopNameText, timeText, cardTypeText, sharePhoneText, projectNameText,
			timesText, priceText, optNameText, payTypeText, sellNameText,
			memoText;
	private LinearLayout shareLayout, shopNameLayout, optNameLayout,
			priceLayout, payTypeLayout, sellLayout, memoLayout;
	/**
	 * Shown only for refunds (spendType 20009), which also display the original purchase figures.
	 */
	private LinearLayout infoTitleLayout;// 原始信息
	private TextView shareTitle, projectNameTitle, timesTitle;// 标题需要根据不同的页面显示不同的内容
	private ImageView callIcon;// 电话按钮

	// 请求网络回调
	ApiCallbacks.ResponseCallback detailCallback = new ApiCallbacks.ResponseCallback() {

		@Override
		public void onResponse(String responseStr) {
			// Any JSON error in this block, including a missing key read by getString or getInt,
			// is reported as code 105.
			try {
				JSONObject response = new JSONObject(responseStr);
				int statusCode = response.getInt("statusCode");
				if (statusCode == 1) {
					// 获取数据
					JSONObject detailInfo = response.getJSONObject("data").getJSONObject("acctdetail");
					// 基础信息
					shopNameText.setText(detailInfo.getString("shop_name"));
					timeText.setText(DateUtil.format("yyyy-MM-dd HH:mm", detailInfo.getLong("opt_time")));
					// An is_chain of 0 means a single-shop card; any other value is shown as a
					// chain card.
					cardTypeText.setText(detailInfo.getInt("is_chain") == 0 ? "单店次卡" : "连锁次卡");
					projectNameText.setText(detailInfo.getString("project_name"));
					// Kept in a field because onClick reads it again when the share row is tapped.
					sharePhone = detailInfo.getString("share_phone");

					// 1- 设置bar标题
					switch (spendType) {
						// Codes 10001 to 10008 are recharges; the inner switch maps each one to
						// its payment method label, for example 10003 to offline cash.
						case 10001:
						case 10002:
						case 10003:
						case 10004:
						case 10005:
						case 10006:
						case 10007:
						case 10008:
							barTitle.setText("充值详情");
							timesTitle.setText("充值次数");
							projectNameTitle.setText("次卡项目");
							shopNameLayout.setVisibility(View.VISIBLE);
							optNameLayout.setVisibility(View.VISIBLE);
							priceLayout.setVisibility(View.VISIBLE);
							priceLayout.setVisibility(View.VISIBLE);
							payTypeLayout.setVisibility(View.VISIBLE);
							switch (spendType) {
								case 10001:
									payTypeText.setText("线上支付宝");
									break;
								case 10002:
									payTypeText.setText("线上微信");
									break;
								case 10003:
									payTypeText.setText("线下现金");
									break;
								case 10004:
									payTypeText.setText("线下支付宝");
									break;
								case 10005:
									payTypeText.setText("线下微信");
									break;
								case 10006:
									payTypeText.setText("线下银行卡");
									break;
								case 10007:
									payTypeText.setText("补录线下余额");
									break;
								case 10008:
									payTypeText.setText("会员卡");
									break;
							}
							break;
						// 10009 and 20006 are both share records and differ only in which side the
						// phone belongs to.
						case 10009:
						case 20006:
							barTitle.setText("分享详情");
							timesTitle.setText("分享次数");
							projectNameTitle.setText("分享项目");
							shopNameLayout.setVisibility(View.GONE);
							optNameLayout.setVisibility(View.GONE);
							priceLayout.setVisibility(View.GONE);
							payTypeLayout.setVisibility(View.GONE);
							if (spendType == 20006) {
								// 接受方
								shareTitle.setText("接  受  方");
							} else {
								// 分享方
								shareTitle.setText("分  享  方");
							}
							// A blank phone or the text "null" hides the row; otherwise the row
							// shows the phone and becomes clickable.
							if (!sharePhone.equals("") && !sharePhone.equals("null")) {
								shareLayout.setVisibility(View.VISIBLE);
								shareLayout.setOnClickListener(HomeTimesCardOperateDetailActivity.this);
								sharePhoneText.setText(sharePhone);
							} else {
								shareLayout.setVisibility(View.GONE);
							}
							break;
						// 20005 is a deduction: the price and payment rows are hidden, and the
						// count is shown in red.
						case 20005:
							barTitle.setText("扣除详情");
							timesTitle.setText("扣除次数");
							projectNameTitle.setText("次卡项目");
							shopNameLayout.setVisibility(View.VISIBLE);
							optNameLayout.setVisibility(View.VISIBLE);
							priceLayout.setVisibility(View.GONE);
							payTypeLayout.setVisibility(View.GONE);
							projectNameText.setTextColor(getResources().getColor(R.color.one_level));
							timesText.setTextColor(getResources().getColor(R.color.red));
							break;
						// 20009 is a refund and leaves the payment row as it was. Any spendType
						// not listed here leaves every layout as inflated, with only the shared
						// fields filled.
						case 20009:
							barTitle.setText("退卡详情");
							timesTitle.setText("充值金额");
							projectNameTitle.setText("退卡项目");
							shopNameLayout.setVisibility(View.VISIBLE);
							optNameLayout.setVisibility(View.VISIBLE);
							priceLayout.setVisibility(View.GONE);
							break;
					}
					// 如果是退卡，需要初始数据
					if (spendType == 20009) {
						// 显示原始信息
						infoTitleLayout.setVisibility(View.VISIBLE);
						// origdetail holds the card as originally bought; its remaining amount and
						// count appear highlighted inside the braces.
						JSONObject refundDetail = response.getJSONObject("data").getJSONObject("origdetail");
						// For example, a num of 10.0 becomes "10" after setScale(1) and
						// stripTrailingZeros. setScale(1) with no rounding mode throws for a value
						// with two or more decimals, which falls through to the catch. Zero
						// remainders are shown as "0" rather than "0.00" or "0.0".
						CharSequence timesContent = SpanTextBuilder.from("￥" + NumberFormatUtil.formatPrice(refundDetail.getString("price")) + "/" + BigDecimal.valueOf(refundDetail.getDouble("num")).setScale(1).stripTrailingZeros().toPlainString() + "次" + "{(剩余￥" + (NumberFormatUtil.formatPrice(refundDetail.getString("remain_price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(refundDetail.getString("remain_price"))) + "/" + (NumberFormatUtil.formatTimes(refundDetail.getDouble("remain_num")).equals("0.0") ? "0" : NumberFormatUtil.formatTimes(refundDetail.getDouble("remain_num"))) + "次" + ")}").delimiters("{}").highlightColor(getResources().getColor(R.color.blue)).normalColor(getResources().getColor(R.color.one_level)).build();
						timesText.setText(timesContent);
					} else {
						infoTitleLayout.setVisibility(View.GONE);
						timesText.setText(NumberFormatUtil.formatTimes(detailInfo.getDouble("num")) + "次");
					}
					// Price is filled only when its row is visible, so share and deduction records
					// never read the price key. A zero price shows as "￥0".
					if (priceLayout.getVisibility() == View.VISIBLE) {
						priceText.setText("￥" + (NumberFormatUtil.formatPrice(detailInfo.getString("price")).equals("0.00") ? "0" : NumberFormatUtil.formatPrice(detailInfo.getString("price"))));
					}
					// 2- 设置备注
					String memo = detailInfo.getString("memo");
					// memo must be present in the response; an empty string hides the row.
					if (memo.equals("")) {
						memoLayout.setVisibility(View.GONE);
					} else {
						memoLayout.setVisibility(View.VISIBLE);
						memoText.setText(memo);
					}
					// 销售人员
					if (!detailInfo.has("tech_no") || detailInfo.getInt("tech_id") == 0) {
						sellLayout.setVisibility(View.GONE);
					} else {
						sellLayout.setVisibility(View.VISIBLE);
						String techName;
						// A blank or "null" tech_name is shown as a departed technician, and the
						// staff number still appears highlighted in brackets.
						if (detailInfo.getString("tech_name").equals("") || detailInfo.getString("tech_name").equals("null")) {
							techName = "已离职技师";
						} else {
							techName = detailInfo.getString("tech_name");
						}
						CharSequence content = SpanTextBuilder
								.from(techName + "{(" + detailInfo.getString("tech_no") + "号)}")
								.delimiters("{}")
								.highlightColor(getResources().getColor(R.color.two_level))
								.normalColor(getResources().getColor(R.color.one_level))
								.build();
						sellNameText.setText(content);
					}
					// 操作人员
					if (detailInfo.getInt("opt_id") == 0) {
						optNameText.setText("用户充值");
						findViewById(R.id.activity_times_card_operate_detail_opt_name_layout).setOnClickListener(null);
						callIcon.setVisibility(View.GONE);
					} else {
						optNameText.setText(detailInfo.getString("opt_name") + "(" + detailInfo.getString("charge_phone") + ")");
						findViewById(R.id.activity_times_card_operate_detail_opt_name_layout).setOnClickListener(new PhoneCallClickListener(HomeTimesCardOperateDetailActivity.this, detailInfo.getString("charge_phone")));
						callIcon.setVisibility(View.VISIBLE);
					}
				} else {
					ErrorHandler.handle(HomeTimesCardOperateDetailActivity.this, statusCode, new Throwable(response.getString("message")));
				}
			} catch (Exception e) {
				ErrorHandler.handle(HomeTimesCardOperateDetailActivity.this, 105, e);
			}
		}

		@Override
		public void onFinish() {

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When an extra is missing, the defaults are 1, 1 and 0; a spendType of 1 matches no
		// branch in detailCallback.
		cardType = getIntent().getIntExtra("cardType", 1);
		spendType = getIntent().getIntExtra("spendType", 1);
		cardId = getIntent().getIntExtra("id", 0);
		setContentView(R.layout.activity_times_card_operate_detail);
		initViews();
	}

	@Override
	protected void initViews() {
		// All views are bound before the request starts at the end of this method, because
		// detailCallback writes into them.
		super.initViews();
		// ui
		// 基础信息
		shopNameLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_shop_name_layout);
		shopNameText = (TextView) findViewById(R.id.activity_times_card_operate_detail_shop_name);
		timeText = (TextView) findViewById(R.id.activity_times_card_operate_detail_time);
		cardTypeText = (TextView) findViewById(R.id.activity_times_card_operate_detail_card_type);

		// 分享方
		shareLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_share_layout);
		shareTitle = (TextView) findViewById(R.id.activity_times_card_operate_detail_share_title);
		sharePhoneText = (TextView) findViewById(R.id.activity_times_card_operate_detail_share_phone);

		// 项目
		projectNameTitle = (TextView) findViewById(R.id.activity_times_card_operate_detail_project_name_title);
		projectNameText = (TextView) findViewById(R.id.activity_times_card_operate_detail_project_name);

		// 次数
		timesTitle = (TextView) findViewById(R.id.activity_times_card_operate_detail_times_title);
		timesText = (TextView) findViewById(R.id.activity_times_card_operate_detail_times);

		// 金额
		priceLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_price_layout);
		priceText = (TextView) findViewById(R.id.activity_times_card_operate_detail_price);

		// 操作人员
		optNameLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_opt_name_layout);
		optNameText = (TextView) findViewById(R.id.activity_times_card_operate_detail_opt_name);
		callIcon = (ImageView) findViewById(R.id.activity_times_card_operate_detail_opt_phone);

		// 支付方式
		payTypeLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_pay_type_layout);
		payTypeText = (TextView) findViewById(R.id.activity_times_card_operate_detail_pay_type);

		// 销售人员
		sellLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_sell_layout);
		sellNameText = (TextView) findViewById(R.id.activity_times_card_operate_detail_sell_name);

		// 备注
		memoText = (TextView) findViewById(R.id.activity_times_card_operate_detail_memo);
		memoLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_memo_layout);

		// 退卡所需显示的原始信息
		infoTitleLayout = (LinearLayout) findViewById(R.id.activity_times_card_operate_detail_info_title);

		// 网络请求
		new CardDetailTask(this, detailCallback, cardType + "", spendType, cardId + "").execute();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.activity_times_card_operate_detail_share_layout:
				// 跳转到vip个人信息页面
				if (sharePhone.equals("") || sharePhone.equals("null")) {
					ToastUtil.show(HomeTimesCardOperateDetailActivity.this, "号码错误");
				} else {
					Intent intent = new Intent();
					intent.putExtra("userPhone", sharePhone);
					intent.setClass(HomeTimesCardOperateDetailActivity.this, HomeVipDetail.class);
					startActivity(intent);
				}
				break;
		}
	}
}
