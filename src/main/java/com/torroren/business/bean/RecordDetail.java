package com.torroren.business.bean;

import java.util.ArrayList;

public class RecordDetail {
	public String id;             // 记录id
	public String shopId;         // 门店id
	public String cardId;         // 账户id
	public long optTime;          // 操作时间
	public String saleTechNo;     // 销售技师工号
	public String spendCount;     // 消费金额
	public String saleTechName;   // 销售技师姓名
	public String orderId;        // 订单id
	public String cardPrice;      // 手动录入/自助消耗的账户金额
	public String cardTypeName;   // 账户类型（会员次卡）
	public String cardType;       // 账户类型编号
	public String timesNum;       // 充次卡赠送时间
	public String memo;           // 备注
	public String payName;        // 支付方式
	public String optShopName;    // 操作门店名称
	public String effectiveDays;  // 次卡生效（天）
	public String useLimitTimes;  // 次卡生效（次）
	public String shopPhone;      // 操作门店电话
	public String optStaffPhone;  //（操作员工）
	public String num;            //（操作次数）
	public boolean isUseLimit;    // 是否生效
	public String saleTechPhone;  // 销售技师电话

	public String reward;         // 消耗金额的提成（手动录入及门店消耗）
	public String optStaffName;   // 操作员工（手动录入及门店消耗）
	/**
	 * A text code, compared as a string; only 0–3 and 7–9 are described, so other values have no
	 * listed meaning.
	 */
	public String type;           // 0：自消耗，1：手动消耗，2：手动录入直接增加，3：直接储值,7:直接赠送,8:充次卡(次数),9充次卡(时间)
	public String price;          // 储值金额
	public String totalGivingAmt; // 直接增加时的赠送金额
	public String projectName;    // 项目名称
	/**
	 * discount is a double while every amount above is a string.
	 */
	public double discount;       // 折扣

	public ArrayList<PayMethod> payMethodList; // 支付方式
	public String origId; // 原记录id
	public String cardBalance;// 账户余额
	public String restDay;// 剩余天
}
